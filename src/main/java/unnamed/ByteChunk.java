/*
 * Mutable holder that pairs an offset and a size with key bytes and data bytes.
 */
package unnamed;

public class ByteChunk {
	public long offset;
	public long size;
	public byte[] key;
	public byte[] data;
}
