package app.common;

/**
 * Style resource ids. Each value equals the hex suffix of its name: 0x7f120000 = 2130706432 +
 * 1179648 = 2131886080. The values are not final, so any assignment elsewhere changes every later
 * lookup that reads them.
 */
public abstract class StyleIds {
	    
	public static int styleId7f120000 = 2131886080;
	public static int styleId7f120001 = 2131886081;
	public static int styleId7f120006 = 2131886086;
	public static int styleId7f120007 = 2131886087;
	public static int styleId7f120008 = 2131886088;
	public static int styleId7f120009 = 2131886089;
	public static int styleId7f12000a = 2131886090;
	public static int styleId7f12000b = 2131886091;
	public static int styleId7f12000c = 2131886092;
	public static int styleId7f12000e = 2131886094;
	public static int styleId7f12000f = 2131886095;
	public static int styleId7f120010 = 2131886096;
	public static int styleId7f120012 = 2131886098;
	public static int styleId7f120013 = 2131886099;
	public static int styleId7f120014 = 2131886100;
	public static int styleId7f120015 = 2131886101;
	public static int styleId7f120016 = 2131886102;
	public static int styleId7f120017 = 2131886103;
	public static int styleId7f120018 = 2131886104;
	public static int styleId7f120019 = 2131886105;
	public static int styleId7f12001a = 2131886106;
	public static int styleId7f12001b = 2131886107;
	public static int styleId7f12001c = 2131886108;
	public static int styleId7f12001d = 2131886109;
	public static int styleId7f12001e = 2131886110;
	public static int styleId7f12001f = 2131886111;
	public static int styleId7f120020 = 2131886112;
	public static int styleId7f120021 = 2131886113;
	public static int styleId7f120022 = 2131886114;
	public static int styleId7f120023 = 2131886115;
	public static int styleId7f120025 = 2131886117;
	public static int styleId7f120026 = 2131886118;
	public static int styleId7f120027 = 2131886119;
	public static int styleId7f120028 = 2131886120;
	public static int styleId7f12002a = 2131886122;
	public static int styleId7f12002b = 2131886123;
	public static int styleId7f12002c = 2131886124;
	public static int styleId7f12002d = 2131886125;
	public static int styleId7f12002e = 2131886126;
	public static int styleId7f12002f = 2131886127;
	public static int styleId7f120030 = 2131886128;
	public static int styleId7f120031 = 2131886129;
	public static int styleId7f120032 = 2131886130;
	public static int styleId7f120033 = 2131886131;
	public static int styleId7f120034 = 2131886132;
	public static int styleId7f120036 = 2131886134;
	public static int styleId7f120037 = 2131886135;
	public static int styleId7f120038 = 2131886136;
	public static int styleId7f120039 = 2131886137;
	public static int styleId7f12003a = 2131886138;
	public static int styleId7f12003b = 2131886139;
	public static int styleId7f12003c = 2131886140;
	public static int styleId7f12003d = 2131886141;
}
