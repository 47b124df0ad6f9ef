/*
 * Reads fixed-position fields of one record from a ByteReader. Each accessor adds a per-field
 * offset to the record start, chosen by layout. With the record at 100, readFlags reads a word at
 * 136 in layout 0 and a long-derived int at 156 otherwise.
 */
package unnamed;

/**
 * Reads fields of a record that starts at a fixed offset; layout 0 uses the
 * narrow field positions, any other layout the wide ones.
 */
public final class StructFieldReader
{
  public final int offset;
  public final int layout;
  public final ByteReader buffer;
  
  public StructFieldReader(ByteReader buffer, int offset, int layout)
  {
    this.layout = layout;
    this.buffer = buffer;
    // bufferAlias refers to the same reader as buffer.
    this.bufferAlias = buffer;
    this.offset = offset;
  }
  
  public final long readLong()
  {
    switch (this.layout)
    {
    case 0:
      // The 32-bit value is widened without sign extension, so 0xFFFFFFFF reads as 4294967295
      // rather than -1.
      return this.buffer.getInt(this.offset + 12) & 0xFFFFFFFFL;
    default: 
      return this.buffer.getLong(this.offset + 16);
    }
  }
  
  public final int readOffset()
  {
    switch (this.layout)
    {
    case 0:
      return this.buffer.getWord(this.offset + 24);
    default: 
      return this.buffer.getWord(this.offset + 40);
    }
  }
  
  public final int readCount()
  {
    switch (this.layout)
    {
    case 0:
      return this.buffer.getWord(this.offset + 16);
    default: 
      // The wide layout stores this field as a long, and getIntFromLong reduces it to an int.
      return this.buffer.getIntFromLong(this.offset + 24);
    }
  }
  
  public final int readLimit()
  {
    switch (this.layout)
    {
    case 0:
      return this.buffer.getWord(this.offset + 20);
    default: 
      return this.buffer.getIntFromLong(this.offset + 32);
    }
  }
  
  public final int readFlags()
  {
    switch (this.layout)
    {
    case 0:
      return this.buffer.getWord(this.offset + 36);
    default: 
      return this.buffer.getIntFromLong(this.offset + 56);
    }
  }
  
  public final ByteReader bufferAlias;
}
