package mp4.track.lists;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.Box;
import com.coremedia.iso.boxes.Container;
import com.coremedia.iso.boxes.TrackBox;
import com.coremedia.iso.boxes.fragment.MovieExtendsBox;
import com.googlecode.mp4parser.authoring.Sample;
import com.googlecode.mp4parser.authoring.samples.DefaultMp4SampleList;
import com.googlecode.mp4parser.authoring.samples.FragmentedMp4SampleList;

import java.util.AbstractList;
import java.util.List;

/**
 * Exposes a track's samples as a read-only list, picking a standard or fragmented sample list by
 * whether moovBox's parent holds a MovieExtendsBox.
 */
public class TrackList extends AbstractList {

    public List<Sample> tracks;

    public TrackList(TrackBox moovBox, IsoFile... additionalFragments) {
        // The cast requires moovBox's parent to be a Box; the lists read from its parent
        // container.
        Container movieBox = ((Box) moovBox.getParent()).getParent();
        if (moovBox.getParent().getBoxes(MovieExtendsBox.class).isEmpty()) {
            // Extra fragments are only accepted for the fragmented case; passing them here throws.
            if (additionalFragments.length > 0)
                throw new RuntimeException("The TrackBox comes from a standard MP4 file. Only use the additionalFragments param if you are dealing with ( fragmented MP4 files AND additional fragments in standalone files )");
            this.tracks = new DefaultMp4SampleList(moovBox.getTrackHeaderBox().getTrackId(), movieBox);
        }

        else {
            this.tracks = new FragmentedMp4SampleList(moovBox.getTrackHeaderBox().getTrackId(), movieBox, additionalFragments);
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
