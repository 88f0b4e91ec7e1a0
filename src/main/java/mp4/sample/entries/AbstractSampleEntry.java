package mp4.sample.entries;

import com.coremedia.iso.boxes.Box;
import com.googlecode.mp4parser.AbstractContainerBox;

/**
 * Base for sample entries; carries the data reference index.
 */
public abstract class AbstractSampleEntry extends AbstractContainerBox implements Box {

    /**
     * Starts at 1; VisualSampleEntry.parse replaces it with the stored value.
     */
    public int dataReferenceIndex = 1;

    public AbstractSampleEntry(String type) {
        super(type);
    }

}
