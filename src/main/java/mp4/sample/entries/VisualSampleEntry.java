/*
 * Reads and writes an MP4 visual sample entry box of type avc1: a fixed 78-byte block of fields
 * followed by child boxes. parse reads the fixed block into the public fields and passes the
 * remaining bytes to initContainer through a DataSource view that cannot read past this box's end.
 * getBox writes the header, rebuilds the same 78-byte layout from the fields, then writes the
 * children. getSize gives the total size for the same layout and picks an 8 or 16 byte header.
 */
package mp4.sample.entries;

import com.coremedia.iso.BoxParser;
import com.coremedia.iso.IsoTypeReader;
import com.coremedia.iso.IsoTypeWriter;
import com.coremedia.iso.Utf8;
import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.DataSource;
import com.googlecode.mp4parser.util.CastUtils;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public final class VisualSampleEntry extends AbstractSampleEntry implements Container {

    public int width;
    public int height;
    public double horizontalResolution = 72;
    public double verticalResolution = 72;
    public int frameCount = 1;
    public String compressorName = "";
    public int depth = 24;
    public long[] predefined = new long[3];


    public VisualSampleEntry() {
        super("avc1");
    }

    @Override
    public void parse(final DataSource dataSource, ByteBuffer header, long contentSize, BoxParser boxParser) throws IOException {
        // Absolute offset where this box's content ends; the child-box view below uses it as its
        // end limit.
        final long end = dataSource.position()+contentSize;
        // fixed 78-byte visual sample entry fields, child boxes follow
        ByteBuffer byteBuffer = ByteBuffer.allocate(78);
        dataSource.read(byteBuffer);
        ((Buffer) byteBuffer).position(6);
        dataReferenceIndex = IsoTypeReader.readUInt16(byteBuffer);
        // Skips a 16-bit pre_defined field and a 16-bit reserved field.
        IsoTypeReader.readUInt16(byteBuffer);
        IsoTypeReader.readUInt16(byteBuffer);

        predefined[0] = IsoTypeReader.readUInt32(byteBuffer);
        predefined[1] = IsoTypeReader.readUInt32(byteBuffer);
        predefined[2] = IsoTypeReader.readUInt32(byteBuffer);
        width = IsoTypeReader.readUInt16(byteBuffer);
        height = IsoTypeReader.readUInt16(byteBuffer);
        // 16.16 fixed-point values; for example 0x00480000 reads as 72.0.
        horizontalResolution = IsoTypeReader.readFixedPoint1616(byteBuffer);
        verticalResolution = IsoTypeReader.readFixedPoint1616(byteBuffer);
        // Skips a reserved 32-bit field.
        IsoTypeReader.readUInt32(byteBuffer);
        frameCount = IsoTypeReader.readUInt16(byteBuffer);
        // The length byte is signed in Java; for example 0xC8 reads as -56, becomes 200 after
        // adding 256, and is then capped at 31.
        int compressorNameLength = byteBuffer.get();
        if (compressorNameLength < 0) {
            compressorNameLength += 256;
        }
        if (compressorNameLength > 31) {
            compressorNameLength = 31;
        }
        // The name field takes 32 bytes: one length byte plus 31 bytes of name and padding, which
        // are skipped after the name so that depth is read at the right offset.
        byte[] compressorNameBytes = new byte[compressorNameLength];
        byteBuffer.get(compressorNameBytes);
        compressorName = Utf8.convert(compressorNameBytes);
        if (compressorNameLength < 31) {
            byteBuffer.get(new byte[31 - compressorNameLength]);
        }
        depth = IsoTypeReader.readUInt16(byteBuffer);
        // Skips the final 16-bit pre_defined field; the 78 fixed bytes are now all read.
        IsoTypeReader.readUInt16(byteBuffer);

        // children are read through a view that stops at the end of this box
        initContainer(new DataSource() {
            @Override
            public long size() {
                return end;
            }

            @Override
            public void close() throws IOException {
                dataSource.close();
            }

            @Override
            public ByteBuffer map(long startPosition, long size) throws IOException {
                return dataSource.map(startPosition, size);
            }

            @Override
            public long position() throws IOException {
                return dataSource.position();
            }

            @Override
            public void position(long newPosition) throws IOException {
                dataSource.position(newPosition);
            }

            @Override
            public long transferTo(long startPosition, long count, WritableByteChannel target) throws IOException {
                return dataSource.transferTo(startPosition, count, target);
            }

            @Override
            public int read(ByteBuffer byteBuffer) throws IOException {
                // Returns -1 once the box's end is reached, so child parsing stops at this box's
                // boundary.
                if (end == dataSource.position()) {
                    return -1;
                } else {
                    // If the caller's buffer has more room than bytes left in the box, only the
                    // remaining bytes are read into a temporary buffer and copied; for example 10
                    // bytes left and 100 free reads and returns 10.
                    if (byteBuffer.remaining() > end - dataSource.position()) {
                        ByteBuffer buf = ByteBuffer.allocate(CastUtils.l2i(end - dataSource.position()));
                        dataSource.read(buf);
                        byteBuffer.put((ByteBuffer) ((Buffer) buf).rewind());
                        return buf.capacity();
                    } else {
                        return dataSource.read(byteBuffer);
                    }
                }
            }
        }, contentSize - 78, boxParser);
    }

    @Override
    public void getBox(WritableByteChannel writableByteChannel) throws IOException {
        writableByteChannel.write(getHeader());
        ByteBuffer byteBuffer = ByteBuffer.allocate(78);
        ((Buffer) byteBuffer).position(6);
        IsoTypeWriter.writeUInt16(byteBuffer, dataReferenceIndex);
        IsoTypeWriter.writeUInt16(byteBuffer, 0);
        IsoTypeWriter.writeUInt16(byteBuffer, 0);
        // The cast keeps the low 32 bits of each stored value.
        byteBuffer.putInt((int) predefined[0]);
        byteBuffer.putInt((int) predefined[1]);
        byteBuffer.putInt((int) predefined[2]);
        IsoTypeWriter.writeUInt16(byteBuffer, width);
        IsoTypeWriter.writeUInt16(byteBuffer, height);
        IsoTypeWriter.writeFixedPoint1616(byteBuffer, horizontalResolution);
        IsoTypeWriter.writeFixedPoint1616(byteBuffer, verticalResolution);
        byteBuffer.putInt(0);
        IsoTypeWriter.writeUInt16(byteBuffer, frameCount);
        // The length is the name's UTF-8 byte count, not its character count, written as one byte.
        byteBuffer.put((byte) (Utf8.utf8StringLengthInBytes(compressorName) & 0xFF));
        byteBuffer.put(Utf8.convert(compressorName));
        int l = Utf8.utf8StringLengthInBytes(compressorName);
        // Pads with zeros until name plus padding fill 31 bytes; for example a 5-byte name gets 26
        // zero bytes.
        while (l < 31) {
            l++;
            byteBuffer.put((byte) 0);
        }
        IsoTypeWriter.writeUInt16(byteBuffer, depth);
        IsoTypeWriter.writeUInt16(byteBuffer, 65535); // pre_defined -1
        // Rewinding sends all 78 bytes, since every field has been written and the position now
        // sits at the end.
        writableByteChannel.write((ByteBuffer) ((Buffer) byteBuffer).rewind());
        writeContainer(writableByteChannel);
    }

    @Override
    public long getSize() {
        // Fixed fields plus child boxes, without the header.
        long s = 78 + getContainerSize();
        // 8-byte header, or 16 bytes for a large box
        return s + ((largeBox || s + 8 >= 1L << 32) ? 16 : 8 );
    }
}
