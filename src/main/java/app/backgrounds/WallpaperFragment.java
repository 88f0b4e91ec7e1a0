/*
 * Shows the wallpaper list as a four-column grid of thumbnails and saves a tap as the chosen
 * background. ColorPalettes.wallpapers goes to a ThumbnailAdapter with this fragment as the click
 * listener. onThumbnailClick writes the choice through the store from
 * BackgroundQoutesAcitivity.getTinyDB() and finishes the host activity.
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
import app.adapters.ThumbnailAdapter;

import com.beltebex.R;
import com.beltebex.qoutesCreater.BackgroundQoutesAcitivity;

import java.util.Objects;

/** Wallpapers tab. */
public final class WallpaperFragment extends Fragment
        implements ThumbnailAdapter.OnThumbnailClickListener {

    public RecyclerView recyclerView;
    public View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull android.view.LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_colors, container, false);

        recyclerView = rootView.findViewById(R.id.colorRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        // ThumbnailAdapter rather than BackgroundAdapter, so the callback arrives through
        // onThumbnailClick.
        recyclerView.setAdapter(
                new ThumbnailAdapter(requireActivity(), ColorPalettes.wallpapers, this));

        return rootView;
    }

    @Override
    public void onThumbnailClick(int position) {
        // TYPE set to WALLPAPER marks the POS that follows as a wallpaper index, since the other
        // tabs reuse the POS key.
        BackgroundQoutesAcitivity.getTinyDB()
                .saveString("TYPE", "WALLPAPER");
        BackgroundQoutesAcitivity.getTinyDB()
                .saveInt("POS", position);
        Objects.requireNonNull(getActivity()).finish();
    }
}
