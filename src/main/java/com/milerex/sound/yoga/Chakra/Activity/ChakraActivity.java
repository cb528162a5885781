/*
 * Builds the chakra list screen by loading text records for each chakra from a raw JSON resource
 * and building a fixed list of seven Chakra entries, each with a name, a hex colour string and
 * three drawable ids. onCreate hides the system bars, inflates the layout and sets up the toolbar.
 * It then fills chakraList from the JSON and rebuilds the static chakras list, and hands both
 * lists to a ChakraAdapter shown in a vertical RecyclerView. Two cards each open InfoActivity with
 * a different string resource id under "desc". Both lists must be filled before the adapter is
 * built, because it receives them at construction.
 */
package com.milerex.sound.yoga.Chakra.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milerex.sound.yoga.MyApplication;

import app.common.AnimIds;
import app.common.DrawableIds;
import app.common.LayoutIds;
import app.common.StringIds;
import app.common.ViewIds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import adapter.ChakraAdapter;

import model.Chakra;
import model.ChakraDetail;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChakraActivity extends AppCompatActivity
{
    RecyclerView recyclerView;
    TextView titleView;
    androidx.appcompat.widget.Toolbar toolbar;
    ActionBar actionBar;
    CardView firstCard, secondCard;
    /**
     * Filled by loadChakras with one ChakraDetail per JSON array element, in file order. It is
     * never cleared, so a second loadChakras call on the same instance would append a second copy
     * of every entry.
     */
    ArrayList chakraList = new ArrayList<>();
    ChakraAdapter adapter;
    /**
     * Static, so it is shared by every instance; createChakras replaces it, and readers see the
     * list from the most recent call.
     */
    public static ArrayList chakras;

    /**
     * Must run after setContentView, because the view lookups only find views in the inflated
     * layout and titleView.setText needs a real view. The action bar title is blanked so that only
     * the custom toolbarTitle text ("Chakra") is visible.
     */
    private void initViews() {
        recyclerView = findViewById(ViewIds.chakraRecycler);
        firstCard = findViewById(ViewIds.firstCard);
        secondCard = findViewById(ViewIds.secondCard);
        toolbar = findViewById(ViewIds.toolbar);
        titleView = findViewById(ViewIds.toolbarTitle);
        titleView.setText("Chakra");

        toolbar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        setSupportActionBar(toolbar);

        actionBar = this.getSupportActionBar();
        actionBar.setTitle("");
        if (actionBar!=null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

    }

    /**
     * Assigns the static field and returns that same list, so the assignment in onCreate stores
     * the same reference a second time. The seven entries keep the fixed order written here.
     */
    public ArrayList createChakras(){
        chakras = new ArrayList<>();
        chakras.add(new Chakra("red", "#D13B3B", DrawableIds.redFirstImage, DrawableIds.redSecondImage, DrawableIds.redThirdImage));
        chakras.add(new Chakra("Water", "#EA8724", DrawableIds.waterFirstImage, DrawableIds.waterSecondImage, DrawableIds.waterThirdImage));
        chakras.add(new Chakra("Fire", "#F9DF6E", DrawableIds.fireFirstImage, DrawableIds.fireSecondImage, DrawableIds.fireThirdImage));
        chakras.add(new Chakra("Air", "#80BA60", DrawableIds.airFirstImage, DrawableIds.airSecondImage, DrawableIds.airThirdImage));
        chakras.add(new Chakra("Blue", "#6FCDDD", DrawableIds.blueFirstImage, DrawableIds.blueSecondImage, DrawableIds.blueThirdImage));
        chakras.add(new Chakra("Indigo", "#4565BF", DrawableIds.indigoFirstImage, DrawableIds.indigoSecondImage, DrawableIds.indigoThirdImage));
        chakras.add(new Chakra("Violet", "#794AC1", DrawableIds.violetFirstImage, DrawableIds.violetSecondImage, DrawableIds.violetThirdImage));

        return chakras;
    }

    /**
     * Looks up the raw resource named "chakra" at runtime. If it does not exist, getIdentifier
     * returns 0 and openRawResource throws, which the generic catch absorbs, leaving chakraList
     * empty.
     */
    public void loadChakras(Context context) {
        try {
            // Read JSON file from raw resources
            Resources resources = context.getResources();
            InputStream inputStream = resources.openRawResource(
                    resources.getIdentifier("chakra", "raw", context.getPackageName()));
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder jsonString = new StringBuilder();
            String line;
            // Lines are joined without their line breaks; the JSON still parses because line
            // breaks between tokens are only whitespace.
            while ((line = reader.readLine()) != null) {
                jsonString.append(line);
            }
            reader.close();

            // Convert JSON string to JSONObject
            JSONObject jsonObject = new JSONObject(jsonString.toString());
            Log.d("TAG_DATA", "" + jsonObject);

            // Parse the JSONArray from the JSONObject
            JSONArray chakrasArray = jsonObject.getJSONArray("chakras");
            for (int i = 0; i < chakrasArray.length(); i++) {
                JSONObject chakraObject = chakrasArray.getJSONObject(i);
                // Every key read here is required: getString throws if one is missing. Because the
                // catch sits outside the loop, one bad element stops parsing, and the entries
                // added before it stay in the list.
                String name = chakraObject.getString("name");
                String element = chakraObject.getString("element");
                String color = chakraObject.getString("color");
                String mantra = chakraObject.getString("mantra");
                String location = chakraObject.getString("location");
                String effectsOnBody = chakraObject.getString("effects_on_body");
                String behavioralImpactOfImbalance = chakraObject.getString("behavioral_impact_of_imbalance");
                String traitsOfBalancedChakra = chakraObject.getString("traits_of_balanced_chakra");
                String description = chakraObject.getString("description");
                String poses = chakraObject.getString("poses");
                String sanskritName = chakraObject.getString("sanskrit_name");

                // Add chakra object to the list
                chakraList.add(new ChakraDetail(name,sanskritName, element,color,mantra,location,effectsOnBody,behavioralImpactOfImbalance,traitsOfBalancedChakra,poses,description));
            }

        } catch (IOException e) {
            // Both handlers only print the trace, so the screen still opens with whatever was
            // parsed before the failure.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // The same close animation is passed for both the entering and the exiting activity.
        overridePendingTransition(AnimIds.close, AnimIds.close);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.instance.hideSystemBars(ChakraActivity.this);
        setContentView(LayoutIds.activityChakra);
        initViews();
        loadChakras(ChakraActivity.this);

         chakras = createChakras();
        adapter  = new ChakraAdapter(ChakraActivity.this,chakraList,chakras);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ChakraActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        // Passes a string resource id, not the text itself, as an int extra; InfoActivity resolves
        // it with getString.
        firstCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChakraActivity.this, InfoActivity.class);
                intent.putExtra("desc", StringIds.firstCardDescription);
                startActivity(intent);
                overridePendingTransition(AnimIds.open, AnimIds.open);
            }
        });
        secondCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChakraActivity.this, InfoActivity.class);
                intent.putExtra("desc", StringIds.secondCardDescription);
                startActivity(intent);
                overridePendingTransition(AnimIds.open, AnimIds.open);
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar up arrow is handled exactly like the back button, including its close
        // animation.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
