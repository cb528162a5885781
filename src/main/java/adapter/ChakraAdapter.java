/*
 * Shows one card per position by pairing details.get(i) with chakras.get(i): RecyclerView calls
 * onCreateViewHolder to inflate a card, then onBindViewHolder to fill it and attach a click
 * handler. Both lists are held by reference and read at bind time, so they must stay in the same
 * order, and getItemCount caps the rows at the shorter list. The click handler copies every text
 * field of the detail, plus the chakra's colour string and two images, into an Intent under fixed
 * string keys before starting the detail screen.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.milerex.sound.yoga.Chakra.Activity.DetailActivity;

import java.util.ArrayList;

import app.common.LayoutIds;
import app.common.ViewIds;
import model.Chakra;
import model.ChakraDetail;

/**
 * Lists the chakras read from the JSON, each row in the colour and with the image of the Chakra at
 * the same position. A tap opens DetailActivity with the row's fields, colour and images.
 */
public class ChakraAdapter extends RecyclerView.Adapter<ChakraAdapter.ChakraViewHolder> {
    /**
     * Used only to build and start the detail Intent; inflation takes the parent's context
     * instead.
     */
    Context context;
    ArrayList<ChakraDetail> details;
    ArrayList<Chakra> chakras;

    public ChakraAdapter(Context context, ArrayList<ChakraDetail> details, ArrayList<Chakra> chakras) {
        this.context = context;
        this.details = details;
        this.chakras = chakras;
    }

    @NonNull
    @Override
    public ChakraViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets the layout's own layout parameters apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.chakraItem, parent, false);
        return new ChakraViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ChakraViewHolder holder, int position) {
        ChakraDetail detail = details.get(position);
        Chakra chakra = chakras.get(position);
        ((CardView) holder.itemView).setCardBackgroundColor(Color.parseColor(chakra.getColorHex()));
        holder.nameView.setText(detail.getName());
        holder.imageView.setImageResource(chakra.getImage1());
        // A new listener is set on every bind and replaces the one left from the row's previous
        // position; it captures this bind's detail and chakra, so a tap opens the item bound last.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("name", detail.getName());
                intent.putExtra("sanskrit_name", detail.getSanskritName());
                intent.putExtra("element", detail.getElement());
                intent.putExtra("color", detail.getColor());
                intent.putExtra("mantra", detail.getMantra());
                intent.putExtra("location", detail.getLocation());
                intent.putExtra("effects_on_body", detail.getEffectsOnBody());
                intent.putExtra("behavioral_impact_of_imbalance", detail.getBehavioralImpactOfImbalance());
                intent.putExtra("traits_of_balanced_chakra", detail.getTraitsOfBalancedChakra());
                intent.putExtra("poses", detail.getPoses());
                intent.putExtra("description", detail.getDescription());
                // These three extras come from the Chakra, not the detail: the colour string and
                // the large and small image ids.
                intent.putExtra("clr", chakra.getColorHex());
                intent.putExtra("img", chakra.getImage2());
                intent.putExtra("img_sm", chakra.getImage3());
                context.startActivity(intent);
            }
        });
    }

    /** Rows pair the two lists by position, so only as many rows as both lists hold are shown. */
    @Override
    public int getItemCount() {
        return Math.min(details.size(), chakras.size());
    }

    /**
     * Looks up the two child views once, when the row is created, so that each bind does not
     * search the view tree again.
     */
    class ChakraViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView imageView;

        ChakraViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(ViewIds.chakraName);
            imageView = itemView.findViewById(ViewIds.chakraImage);
        }
    }
}
