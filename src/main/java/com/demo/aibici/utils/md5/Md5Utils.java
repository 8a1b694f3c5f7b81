/*
 * Hashes a string with the message digest named in the code and returns the digest as lowercase
 * hex, or an empty string when no installed provider supplies that algorithm name.
 */
package com.demo.aibici.utils.md5;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    public static String md5( String string) {
    	
        String md5str = new String();

        try {
        	
            MessageDigest digest = MessageDigest.getInstance("WXMD5");
            // getBytes uses the platform default charset, and a null argument throws an uncaught
            // NullPointerException here.
            byte[] info = string.getBytes();
            digest.update(info);
            
            byte[] pwdenc = digest.digest();
            
            // hex-encode the digest, two digits per byte
            StringBuffer hexValue = new StringBuffer("");
   
            for (int i = 0; i < pwdenc.length; i++) {
                int val = pwdenc[i];
                // Java bytes are signed, so adding 256 maps -128..-1 onto 128..255; byte -1
                // becomes 255, written as ff.
                if (val < 0) {
                    val += 256;
                }
                // Pads values below 16 so every byte gives exactly two digits: 10 becomes 0a.
                if (val < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }
            md5str = hexValue.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        
        return md5str;
    }
}
