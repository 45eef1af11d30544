/*
 * Decodes each command-line argument from Base64 into UTF-8 text and passes it to util.SM4's ECB
 * helpers, printing results to standard output. With two arguments (text, key) it encrypts the
 * text and then decrypts that ciphertext, printing both. With three arguments the decoded third
 * one selects the step: "1" encrypts the text, "2" decrypts it. Any other argument count prints
 * nothing.
 */
import java.util.Base64;

import util.SM4;

public class Main {
    public static void main(String[] args) {
        new Main().sm4(args);
    }

    public void sm4(String[] args) {

        if(2 == args.length) {
            try {
                Base64.Decoder decoder = Base64.getDecoder();
                byte[] sourceBytes = decoder.decode(args[0]);
                // 待处理字符串
                String source = new String(sourceBytes, "UTF-8");
                // 密钥
                byte[] keyBytes = decoder.decode(args[1]);
                String keyString = new String(keyBytes, "UTF-8");
                String sourceEncode = util.SM4.encryptData_ECB(source, keyString);
                // The decrypt helper takes the key first and the data second, the reverse of
                // encryptData_ECB.
                String sourceDecode = util.SM4.decryptData_ECB(keyString, sourceEncode);
                System.out.println(sourceEncode);
                System.out.println(sourceDecode);
            } catch (Exception e) {
                // Malformed Base64 makes decode throw, so nothing reaches standard output.
                e.printStackTrace();
            }
        } else if(3 == args.length) {
            try {
                Base64.Decoder decoder = Base64.getDecoder();
                byte[] sourceBytes = decoder.decode(args[0]);
                // 待处理字符串
                String source = new String(sourceBytes, "UTF-8");
                // 密钥
                byte[] keyBytes = decoder.decode(args[1]);
                String keyString = new String(keyBytes, "UTF-8");
                // 标记
                byte[] typeBytes = decoder.decode(args[2]);
                String type = new String(typeBytes, "UTF-8");
                // Any other flag, such as "3", prints nothing.
                if("1".equals(type)) {
                    String sourceEncode = util.SM4.encryptData_ECB(source, keyString);
                    System.out.println(sourceEncode);
                } else if("2".equals(type)) {
                    // Here the decoded text must already be ciphertext, such as the output of
                    // encryptData_ECB.
                    String sourceDecode = util.SM4.decryptData_ECB(keyString, source);
                    System.out.println(sourceDecode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
