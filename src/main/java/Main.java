import java.util.Base64;

import util.SM4;

public class Main {
    public static void main(String[] args) {
        Main main = new Main();
        main.sm4(args);
    }

    public void sm4(String[] args) {

        if(2 == args.length) {
            try {
                Base64.Decoder decoder = Base64.getDecoder();
                byte[] decode = decoder.decode(args[0]);
                // 待处理字符串
                String source = new String(decode, "UTF-8");
                // 密钥
                byte[] decode1 = decoder.decode(args[1]);
                String keyString = new String(decode1, "UTF-8");
                String sourceEncode1 = util.SM4.encryptData_ECB(source, keyString);
                String sourceDecode1 = util.SM4.decryptData_ECB(keyString, sourceEncode1);
                System.out.println(sourceEncode1);
                System.out.println(sourceDecode1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(3 == args.length) {
            try {
                Base64.Decoder decoder = Base64.getDecoder();
                byte[] decode = decoder.decode(args[0]);
                // 待处理字符串
                String source = new String(decode, "UTF-8");
                // 密钥
                byte[] decode1 = decoder.decode(args[1]);
                String keyString = new String(decode1, "UTF-8");
                // 标记
                byte[] decode2 = decoder.decode(args[2]);
                String type = new String(decode2, "UTF-8");
                if("1".equals(type)) {
                    String sourceEncode1 = util.SM4.encryptData_ECB(source, keyString);
                    System.out.println(sourceEncode1);
                } else if("2".equals(type)) {
                    String sourceDecode1 = util.SM4.decryptData_ECB(keyString, source);
                    System.out.println(sourceDecode1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
