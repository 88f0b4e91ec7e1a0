package mp4.sample.entries;

import app.media.base.AbstractBox;

/**
 * Base for sample entries; carries the data reference index.
 */
public abstract class AbstractSampleEntry extends AbstractBox implements Box {

    /**
     * Starts at 1; VisualSampleEntry.parse replaces it with the stored value.
     */
    public int dataReferenceIndex = 1;

    public AbstractSampleEntry(String type) {
        super(type);
    }

}
