package mp4.track.lists;

import app.mp4.iso.MovieFragment;
import app.mp4.iso.boxes.ChildBox;
import app.mp4.iso.boxes.BoxContainer;
import app.mp4.iso.boxes.MovieBox;
import app.mp4.iso.boxes.track.TrackBox;
import app.media.base.samples.Sample;
import app.media.base.samples.lists.FragmentedSampleList;
import app.media.base.samples.lists.StandardSampleList;

import java.util.AbstractList;
import java.util.List;

/**
 * Exposes a track's samples as a read-only list, picking a standard or fragmented sample list by
 * whether moovBox's parent holds any TrackBox.
 */
public class TrackList extends AbstractList {

    public List<Sample> tracks;

    public TrackList(MovieBox moovBox, MovieFragment... additionalFragments) {
        // The cast requires moovBox's parent to be a ChildBox; the lists read from its parent
        // container.
        BoxContainer movieBox = ((ChildBox) moovBox.parent).getParent();
        if (moovBox.parent.getBoxes(TrackBox.class).isEmpty()) {
            // Extra fragments are only accepted for the fragmented case; passing them here throws.
            if (additionalFragments.length > 0)
                throw new RuntimeException("The TrackBox comes from a standard MP4 file. Only use the additionalFragments param if you are dealing with ( fragmented MP4 files AND additional fragments in standalone files )");
            this.tracks = new StandardSampleList(moovBox.getTrackHeader().getTrackId(), movieBox);
        }

        else {
            this.tracks = new FragmentedSampleList(moovBox.getTrackHeader().getTrackId(), movieBox, additionalFragments);
        }


    }



    @Override
    public Object get(int index) {
        return this.tracks.get(index);
    }

    @Override
    public int size() {
        return this.tracks.size();
    }
}
