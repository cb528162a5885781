/*
 * Drives the chakra list screen and the screens it opens under Robolectric. launch builds
 * ChakraActivity and forces a measure and layout of its list, so that row can fetch a laid-out
 * item view. The tests click rows, cards and the up arrow, then read the intent each click queued.
 * Where needed they build DetailActivity or InfoActivity from that intent and check what the
 * screen shows.
 */
package com.milerex.sound.yoga.Chakra.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import app.common.AnimIds;
import app.common.DrawableIds;
import app.common.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class ChakraActivityTest {

    /**
     * Expected row titles in adapter order; index i must match row i.
     */
    private static final String[] NAMES = {"Root Chakra", "Sacral Chakra", "Solar Plexus Chakra",
            "Heart Chakra", "Throat Chakra", "Third Eye Chakra", "Crown Chakra"};

    private ChakraActivity launch() {
        ChakraActivity activity = Robolectric.buildActivity(ChakraActivity.class).setup().get();
        RecyclerView list = activity.findViewById(ViewIds.chakraRecycler);
        // An unspecified height puts no height limit on the list, so rows are laid out without
        // being cut off by a screen height. Without a layout pass,
        // findViewHolderForAdapterPosition finds no holder and row fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return activity;
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(ViewIds.chakraRecycler);
        // Throws NullPointerException when the position has not been laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheSevenChakrasFromTheJsonByName() {
        ChakraActivity activity = launch();
        assertEquals(7, ((RecyclerView) activity.findViewById(ViewIds.chakraRecycler)).getAdapter().getItemCount());
        for (int i = 0; i < NAMES.length; i++) {
            assertEquals(NAMES[i], ((TextView) row(activity, i).findViewById(ViewIds.chakraName)).getText().toString());
        }
        assertEquals("Chakra", text(activity, ViewIds.toolbarTitle));
    }

    @Test
    public void tapOpensDetailsOfThatChakraInItsColour() {
        ChakraActivity activity = launch();
        // Position 2 is the third entry, the solar plexus chakra. Its colour is checked both on
        // the card and on the detail title.
        View row = row(activity, 2);
        assertEquals(Color.parseColor("#F9DF6E"), ((CardView) row).getCardBackgroundColor().getDefaultColor());
        row.performClick();
        // getNextStartedActivity removes the intent it returns, so each click's intent is read
        // only once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());

        // Building the detail screen from the captured intent carries over whatever extras the row
        // put in it.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, next).setup().get();
        TextView name = detail.findViewById(ViewIds.nameText);
        assertEquals("Solar Plexus Chakra", name.getText().toString());
        assertEquals(Color.parseColor("#F9DF6E"), name.getCurrentTextColor());
        assertEquals("Manipura", text(detail, ViewIds.sanskritText));
        assertEquals("RAM", text(detail, ViewIds.mantraText));
        assertEquals("Fire", text(detail, ViewIds.elementText));
        assertEquals("In the upper belly, above the navel.", text(detail, ViewIds.locationText));
        assertEquals("Boat Pose, Warrior III and Bow Pose.", text(detail, ViewIds.posesText));
        assertTrue(text(detail, ViewIds.effectsText).contains("digestion"));
        assertTrue(text(detail, ViewIds.behavioralText).contains("self-esteem"));
        assertTrue(text(detail, ViewIds.descriptionText).contains("personal power"));
        // The two images are checked by the resource each drawable was created from.
        assertEquals(DrawableIds.fireSecondImage, shadowOf(((ImageView) detail.findViewById(ViewIds.image)).getDrawable()).getCreatedFromResId());
        assertEquals(DrawableIds.fireThirdImage, shadowOf(((ImageView) detail.findViewById(ViewIds.smallImage)).getDrawable()).getCreatedFromResId());

        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void cardsOpenInfoWithTheirHtmlRendered() {
        ChakraActivity activity = launch();
        String[] expected = {"seven energy centres", "seed mantra"};
        int[] cards = {ViewIds.firstCard, ViewIds.secondCard};
        for (int i = 0; i < 2; i++) {
            activity.findViewById(cards[i]).performClick();
            // The enter animation is recorded when the card starts the info screen.
            assertEquals(AnimIds.open, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
            Intent next = shadowOf(activity).getNextStartedActivity();
            InfoActivity info = Robolectric.buildActivity(InfoActivity.class, next).setup().get();
            String body = text(info, ViewIds.infoText);
            assertTrue(body, body.contains(expected[i]));
            // No "<" left in the text shows the body was rendered from HTML rather than displayed
            // as raw markup.
            assertTrue(body, !body.contains("<"));
        }
    }

    @Test
    public void upArrowClosesWithTheCloseAnimation() {
        ChakraActivity activity = launch();
        // android.R.id.home is the id that the up arrow sends through onOptionsItemSelected.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
        assertEquals(AnimIds.close, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }
}
