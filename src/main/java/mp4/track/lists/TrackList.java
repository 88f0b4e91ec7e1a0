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
 * whether the track's movie box holds a MovieExtendsBox.
 */
public class TrackList extends AbstractList {

    public List<Sample> samples;

    public TrackList(TrackBox trackBox, IsoFile... additionalFragments) {
        // The cast requires trackBox's parent to be a Box; the lists read from its parent
        // container.
        Container isoFile = ((Box) trackBox.getParent()).getParent();
        if (trackBox.getParent().getBoxes(MovieExtendsBox.class).isEmpty()) {
            // Extra fragments are only accepted for the fragmented case; passing them here throws.
            if (additionalFragments.length > 0)
                throw new RuntimeException("The TrackBox comes from a standard MP4 file. Only use the additionalFragments param if you are dealing with ( fragmented MP4 files AND additional fragments in standalone files )");
            this.samples = new DefaultMp4SampleList(trackBox.getTrackHeaderBox().getTrackId(), isoFile);
        }

        else {
            this.samples = new FragmentedMp4SampleList(trackBox.getTrackHeaderBox().getTrackId(), isoFile, additionalFragments);
        }


    }



    @Override
    public Object get(int index) {
        return this.samples.get(index);
    }

    @Override
    public int size() {
        return this.samples.size();
    }
}
