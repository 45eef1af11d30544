/*
 * Encrypts and decrypts UTF-8 text with a 16-byte key, using a 128-bit block cipher in ECB mode,
 * and carries the ciphertext as Base64. crypt first expands the key into 32 round keys through
 * rounds, then pushes each 16-byte block through rounds again. Decryption only reverses the key
 * order and strips padding instead of adding it.
 */
package util;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Base64;

public class SM4 {
    private static final byte[] SBOX = Base64.getDecoder().decode("1pDp/szhPbcWthTCKPssBStnmnYqvgTDqkQTJkmGBpmcQlD0ke+YejNUC0Ptz6xi5LMcqckI6JWA35T6dY8/pkcHp/zzcxe6g1k8GeaFT6hoa4GycWTai/jrD0twVp01HiQOXmNY0aIlInw7ASF4h9QARlef0ydSTDYC56DEyJ7qv4rSQMc4taP38s75YRWh4K5dpJs0GlWtkzIw9Yyx4x324i6CZspgwCkjqw1TTm/V2zdF3v2OLwP/anJtbFtRjRuvkrvdvH8R2VxBHxBa2ArBMYilzXu9LXTQErjltLCJaZdKDJZ3fmW58QnFbsaEGPB97DrcTSB57l8+18s5SA==");
    private static final int[] FK = {0xa3b1bac6, 0x56aa3350, 0x677d9197, 0xb27022dc};

    public static String encryptData_ECB(String plainText, String secretKey) throws Exception {
        return Base64.getEncoder().encodeToString(crypt(1, secretKey, plainText.getBytes("UTF-8")));
    }

    public static String decryptData_ECB(String secretKey, String cipherText) throws Exception {
        return new String(crypt(0, secretKey, Base64.getDecoder().decode(cipherText)), "UTF-8");
    }

    private static byte[] crypt(int mode, String secretKey, byte[] input) throws Exception {
        SM4_Context ctx = new SM4_Context();
        ctx.mode = mode;
        byte[] key = secretKey.getBytes("UTF-8");
        if(key.length != 16) {
            throw new Exception("key is not 16 bytes");
        }
        // sk holds CK first: byte j of CK[i] is (4i + j) * 7
        for (int i = 0; i < 128; i++) {
            // Four passes fill each word, so its low 32 bits hold exactly these bytes; e.g. sk[1]
            // gets 28, 35, 42, 49, that is 0x1C232A31.
            ctx.sk[i / 4] = ctx.sk[i / 4] << 8 | (i * 7 & 255);
        }
        int[] x = rounds(ByteBuffer.wrap(key), FK, ctx.sk, 13, 23);
        for (int i = 0; i < 32; i++) {
            // x[4..35] are the round keys, and decryption takes them backwards, so sk[0] becomes
            // x[35].
            ctx.sk[i] = x[ctx.mode == 1 ? i + 4 : 35 - i];
        }
        // Encryption with padding rounds up to the next whole block, so 20 bytes become 32 and 16
        // become 32, and each added byte holds the added count.
        byte[] data = Arrays.copyOf(input, ctx.isPadding && ctx.mode == 1 ? input.length / 16 * 16 + 16 : input.length);
        Arrays.fill(data, input.length, data.length, (byte) (data.length - input.length));
        // Both buffers share data, so each block is overwritten only after its four words are
        // read.
        ByteBuffer in = ByteBuffer.wrap(data), out = ByteBuffer.wrap(data);
        while (in.hasRemaining()) {
            x = rounds(in, new int[4], ctx.sk, 2, 10, 18, 24);
            out.putInt(x[35]).putInt(x[34]).putInt(x[33]).putInt(x[32]);
        }
        return Arrays.copyOf(data, data.length - (ctx.isPadding && ctx.mode == 0 ? data[data.length - 1] : 0));
    }

    private static int[] rounds(ByteBuffer words, int[] mask, long[] roundKeys, int... shifts) {
        int[] x = new int[36];
        for (int i = 0; i < 4; i++) {
            x[i] = words.getInt() ^ mask[i];
        }
        for (int i = 0; i < 32; i++) {
            int a = x[i + 1] ^ x[i + 2] ^ x[i + 3] ^ (int) roundKeys[i], b = 0;
            for (int j = 0; j < 32; j += 8) {
                b |= (SBOX[a >>> j & 255] & 255) << j;
            }
            x[i + 4] = x[i] ^ b;
            for (int shift : shifts) {
                x[i + 4] ^= Integer.rotateLeft(b, shift);
            }
        }
        return x;
    }
}
