/*
 * Tests a visual sample entry by writing it to bytes and parsing it back, and tests TrackList
 * against two real files that ffmpeg makes once before any test runs. makeVideos encodes a
 * 25-frame clip, then copies it into a fragmented file without re-encoding, so both files hold the
 * same coded samples. The track tests compare TrackList's sample count and sizes with the plain
 * file's sample size table. The write and parse helpers form the round trip; parse first reads the
 * 8-byte box header and passes the rest of the length to the entry. The ffmpeg program must be on
 * the PATH.
 */
package mp4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.PropertyBoxParserImpl;
import com.coremedia.iso.boxes.FreeBox;
import com.coremedia.iso.boxes.TrackBox;
import com.googlecode.mp4parser.MemoryDataSourceImpl;
import com.googlecode.mp4parser.authoring.Sample;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import mp4.sample.entries.VisualSampleEntry;
import mp4.track.lists.TrackList;

import org.junit.BeforeClass;
import org.junit.Test;

public class Mp4Test {
    private static File plain;
    private static File fragmented;

    /** A one-second clip of 25 frames, and the same samples in a fragmented file. */
    @BeforeClass
    public static void makeVideos() throws Exception {
        File folder = Files.createTempDirectory("mp4").toFile();
        plain = new File(folder, "plain.mp4");
        fragmented = new File(folder, "fragmented.mp4");
        // One second at 25 frames per second gives the 25 samples that the track tests expect.
        run("-f", "lavfi", "-i", "testsrc=size=160x120:rate=25", "-t", "1", "-c:v", "libx264", "-pix_fmt", "yuv420p", plain.getPath());
        // The copy codec keeps every coded sample unchanged, so sample sizes must match the plain
        // file; empty_moov leaves the moov box without samples, and frag_keyframe starts each
        // fragment at a keyframe.
        run("-i", plain.getPath(), "-c", "copy", "-movflags", "frag_keyframe+empty_moov", fragmented.getPath());
    }

    private static void run(String... arguments) throws Exception {
        List<String> command = new ArrayList<>(List.of("ffmpeg", "-v", "error", "-y"));
        command.addAll(List.of(arguments));
        // A nonzero exit code fails the setup, so no test runs against a missing or partial file.
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    private static byte[] write(VisualSampleEntry entry) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        entry.getBox(Channels.newChannel(out));
        return out.toByteArray();
    }

    private static VisualSampleEntry parse(byte[] bytes) throws Exception {
        MemoryDataSourceImpl source = new MemoryDataSourceImpl(bytes);
        ByteBuffer header = ByteBuffer.allocate(8);
        // The header holds the 32-bit size and the 4-byte type; after the rewind, parse can read
        // it from the start of the buffer.
        source.read(header);
        header.rewind();
        VisualSampleEntry entry = new VisualSampleEntry();
        // The content length excludes the 8 header bytes already read: for a 100-byte box, 92
        // bytes remain.
        entry.parse(source, header, bytes.length - 8, new PropertyBoxParserImpl());
        return entry;
    }

    @Test
    public void anAvc1EntryKeepsItsFieldsAndChildrenWrittenAndParsedBack() throws Exception {
        VisualSampleEntry entry = new VisualSampleEntry();
        entry.dataReferenceIndex = 3;
        entry.width = 640;
        entry.height = 360;
        entry.horizontalResolution = 72;
        entry.verticalResolution = 96.5;
        entry.frameCount = 2;
        entry.compressorName = "x264 encoder";
        entry.depth = 32;
        // The child box gets 12 content bytes, which with its 8-byte header makes the size of 20
        // checked below.
        entry.addBox(new FreeBox(12));
        byte[] bytes = write(entry);
        assertEquals(entry.getSize(), bytes.length);
        // Bytes 4 to 7 are the box type, which follows the 4-byte size.
        assertEquals("avc1", new String(bytes, 4, 4, "ISO-8859-1"));

        VisualSampleEntry back = parse(bytes);
        assertEquals(3, back.dataReferenceIndex);
        assertEquals(640, back.width);
        assertEquals(360, back.height);
        assertEquals(72, back.horizontalResolution, 0);
        assertEquals(96.5, back.verticalResolution, 0);
        assertEquals(2, back.frameCount);
        assertEquals("x264 encoder", back.compressorName);
        assertEquals(32, back.depth);
        assertEquals(1, back.getBoxes().size());
        assertTrue(back.getBoxes().get(0) instanceof FreeBox);
        assertEquals(20, back.getBoxes().get(0).getSize());
        assertEquals(bytes.length, back.getSize());
    }

    @Test
    public void aCompressorNameLongerThan31BytesIsCutTo31() throws Exception {
        VisualSampleEntry entry = new VisualSampleEntry();
        // This name is 31 characters, the most the field can hold.
        entry.compressorName = "abcdefghijklmnopqrstuvwxyz01234";
        byte[] bytes = write(entry);
        // the length byte, after the 8-byte header and 42 bytes of fields, claims 40 bytes
        bytes[50] = 40;
        // Parsing yields the 31 written characters even though the patched length byte claims
        // more.
        assertEquals("abcdefghijklmnopqrstuvwxyz01234", parse(bytes).compressorName);
    }

    private static List<Integer> sampleSizes(List<?> samples) {
        List<Integer> sizes = new ArrayList<>();
        for (Object sample : samples) {
            // Sizes are cast from long to int so that two lists compare equal element by element.
            sizes.add((int) ((Sample) sample).getSize());
        }
        return sizes;
    }

    @Test
    public void aPlainTrackListsOneSampleAFrameWithItsSize() throws Exception {
        IsoFile file = new IsoFile(plain.getPath());
        TrackBox track = file.getMovieBox().getBoxes(TrackBox.class).get(0);
        TrackList samples = new TrackList(track);
        assertEquals(25, samples.size());
        for (int i = 0; i < samples.size(); i++) {
            // Each sample's size must equal the size table's entry at the same index.
            assertEquals(track.getSampleTableBox().getSampleSizeBox().getSampleSizeAtIndex(i), ((Sample) samples.get(i)).getSize());
        }
        try {
            // Asking for the fragments of a plain file must throw with the asserted message.
            new TrackList(track, file);
            fail("fragments of a plain file are refused");
        } catch (RuntimeException refused) {
            assertTrue(refused.getMessage().startsWith("The TrackBox comes from a standard MP4 file."));
        }
    }

    @Test
    public void aFragmentedFileIsReadThroughItsFragments() throws Exception {
        TrackBox plainTrack = new IsoFile(plain.getPath()).getMovieBox().getBoxes(TrackBox.class).get(0);
        TrackBox track = new IsoFile(fragmented.getPath()).getMovieBox().getBoxes(TrackBox.class).get(0);
        TrackList samples = new TrackList(track);
        assertEquals(25, samples.size());
        // Equal lists mean the same sizes in the same order, so reading through the fragments
        // keeps the samples in sequence.
        assertEquals(sampleSizes(new TrackList(plainTrack)), sampleSizes(samples));
    }
}
