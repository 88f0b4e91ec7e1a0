/*
 * Lets the player code reach its screen: the GL texture view, the activity the listeners use for
 * UI-thread work, and setters for the effect and filter lists.
 */
package app.video.player;

import android.app.Activity;

import com.hw.photomovie.render.GLTextureView;

import java.util.List;

import app.video.effect.EffectEntry;
import app.video.effect.FilterItem;

public interface PlayerHost {
    GLTextureView getGlView();

    void updateEffects(List<EffectEntry> effects);

    void setFilterItems(List<FilterItem> filterItems);

    Activity getActivity();
}
