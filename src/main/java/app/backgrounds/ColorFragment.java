/*
 * Shows the solid-color palette as a four-column grid and turns a tap into a saved background
 * choice. onCreateView creates its own PreferenceStore and a BackgroundAdapter over
 * ColorPalettes.colors with this fragment as listener. The adapter calls onBackgroundClick with
 * the tapped index, which writes two keys and closes the host activity.
 */
package app.backgrounds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ColorPalettes;
import app.core.PreferenceStore;
import app.adapters.BackgroundAdapter;

import com.beltebex.R;

import java.util.Objects;

/**
 * Solid-color tab. Grid of color swatches; clicking one stores
 * TYPE=COLOR + POS=index and finishes the host activity.
 */
public final class ColorFragment extends Fragment
        implements BackgroundAdapter.OnBackgroundClickListener {

    public RecyclerView recyclerView;
    /**
     * Set in onCreateView and read in onBackgroundClick, so clicks depend on the view having been
     * created first.
     */
    public PreferenceStore prefStore;
    public View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull android.view.LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_colors, container, false);
        prefStore = new PreferenceStore(requireContext());

        recyclerView = rootView.findViewById(R.id.colorRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        recyclerView.setAdapter(
                new BackgroundAdapter(requireActivity(), ColorPalettes.colors, this));

        return rootView;
    }

    @Override
    public void onBackgroundClick(int position) {
        // The gradient and wallpaper tabs write their index under the same POS key, so TYPE is
        // what tells the three kinds of index apart.
        prefStore.saveString("TYPE", "COLOR");
        prefStore.saveInt("POS", position);
        // getActivity() is null once the fragment is detached; requireNonNull then throws
        // NullPointerException instead of finishing.
        Objects.requireNonNull(getActivity()).finish();
    }
}
