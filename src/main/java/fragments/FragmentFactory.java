/*
 * Builds each tab's page. newInstance stores the tab number in the fragment's arguments;
 * onCreateView reads it back, picks the list with soundsOf, and builds an inline adapter over it.
 * Taps are routed to the hosting MainActivity, so every page must live in that activity.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milerex.sound.yoga.Meditation.MainActivity;
import com.milerex.sound.yoga.R;

import java.util.ArrayList;

import app.model.SoundItem;
import app.sounds.SoundCatalog;

/**
 * Makes the pages of Meditation's tabs. Tab 0 lists the categories, and a tap selects the
 * category's tab; tabs 1 to 5 list the relaxing, music, nature, night and rain sounds (the order
 * PlayerActivity maps SoundCatalog.selectedIndex to), and a tap opens the sound in the player.
 */
public class FragmentFactory {

    /**
     * The tab goes into the arguments rather than a field, because the system recreates fragments
     * through the no-argument constructor and restores only their arguments.
     */
    public Fragment newInstance(int tab) {
        SoundListFragment fragment = new SoundListFragment();
        Bundle args = new Bundle();
        args.putInt(SoundListFragment.TAB, tab);
        fragment.setArguments(args);
        return fragment;
    }

    public static class SoundListFragment extends Fragment {
        static final String TAB = "tab";

        /**
         * Any tab above 4, or below 0, falls through to the rain sounds.
         */
        static ArrayList soundsOf(int tab) {
            switch (tab) {
                case 0: return SoundCatalog.getMelodySounds();
                case 1: return SoundCatalog.getRelaxingSounds();
                case 2: return SoundCatalog.getMusicSounds();
                case 3: return SoundCatalog.getNatureSounds();
                case 4: return SoundCatalog.getNightSounds();
                default: return SoundCatalog.getRainSounds();
            }
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final int tab = requireArguments().getInt(TAB);
            final ArrayList sounds = soundsOf(tab);
            // The layout's root must be a RecyclerView, since it is cast and returned as the whole
            // page.
            RecyclerView list = (RecyclerView) inflater.inflate(R.layout.meditation_tab, container, false);
            list.setLayoutManager(new LinearLayoutManager(requireContext()));
            list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.meditation_sound_item, parent, false);
                    return new RecyclerView.ViewHolder(row) { };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    // Every item is cast to SoundItem, so each list must hold only SoundItem.
                    SoundItem item = (SoundItem) sounds.get(position);
                    ((ImageView) holder.itemView.findViewById(R.id.sound_thumb)).setImageResource(item.getThumbnail());
                    ((TextView) holder.itemView.findViewById(R.id.sound_title)).setText(item.getTitle());
                    holder.itemView.setOnClickListener(v -> {
                        // requireActivity throws if the fragment is detached, and the cast
                        // requires the host to be MainActivity.
                        MainActivity activity = (MainActivity) requireActivity();
                        // Read at click time rather than captured at bind time, so it stays right
                        // after rows move; it is NO_POSITION (-1) while the row is being removed.
                        int p = holder.getAdapterPosition();
                        if (tab == 0) {
                            // Example: tapping category row 2 selects page 3, because page 0 is
                            // this list and the sound tabs start at 1.
                            activity.selectPage(p + 1);
                        } else {
                            // Only the row position reaches the activity; the tab number is not
                            // passed.
                            activity.openMelodyWithAd(p);
                        }
                    });
                }

                @Override
                public int getItemCount() {
                    return sounds.size();
                }
            });
            return list;
        }
    }
}
