/*
 * Mutable SM4 settings: mode, padding flag and a 32-slot sk array.
 */
package util;

public class SM4_Context 
{
    public int mode;
    public long[] sk;
    public boolean isPadding;

    public SM4_Context() {
        this.mode = 1;
        this.isPadding = true;
        this.sk = new long[32];
    }
}
