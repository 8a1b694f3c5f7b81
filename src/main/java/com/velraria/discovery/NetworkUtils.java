/*
 * Static helpers for Android Wi-Fi addressing and small value conversions. IPv4 addresses arrive
 * as ints with the first octet in the low byte, and the string and byte builders read bytes low to
 * high to match.
 */
package com.velraria.discovery;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;

public class NetworkUtils {

	/**
	 * Example: 0x0101A8C0 gives 192.168.1.1.
	 */
	public static String intToIp(int i) {         
        return (i & 0xFF ) + "." +       
        ((i >> 8 ) & 0xFF) + "." +       
        ((i >> 16 ) & 0xFF) + "." +       
        ( i >> 24 & 0xFF) ;    
	}
	
	public static String toBroadcastIp(int i) {         
        return (i & 0xFF ) + "." +       
        ((i >> 8 ) & 0xFF) + "." +       
        ((i >> 16 ) & 0xFF) + "." +       
        ( "255") ;    
	}
	
	public static String getWifiIp(Context context) {
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return NetworkUtils.formatIpAddress(wifiInfo.getIpAddress());
    }
	
	public static String getGatewayIp(Context context) {
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        DhcpInfo info = wifiManager.getDhcpInfo();
        return formatIpAddress(info.gateway);
    }
	
	public static InetAddress getBroadcastAddress(Context context) throws IOException {
	    WifiManager wifi = (WifiManager) context
	            .getSystemService(Context.WIFI_SERVICE);
	    DhcpInfo dhcp = wifi.getDhcpInfo();
	    if (dhcp == null) {
	        System.out.println("Could not get broadcast address");
	        return null;
	    }
	    int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
	    byte[] quads = new byte[4];
	    for (int k = 0; k < 4; k++)
	        quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);

	    return  InetAddress.getByAddress(quads);
	}
	
	public static String formatIpAddress(int ipAdress) {
        return Formatter.formatIpAddress(ipAdress);
    }

	public static int getModelFromMac(String mac) {
		int model = 2;
		// This is a case-sensitive prefix test, and a null MAC throws.
		if (mac.startsWith("00:15")) {
			model = 1;
		} else {
			model = 2;
		}
		return model;
	}
	
	public static String roundValue (String value, int saveBits, String mode) {
		String result = "";
		double val = 0;
		// Null or empty input gives 0 without parsing, and non-numeric text throws
		// NumberFormatException.
		if (value == null || "".equals(value)) {
			result = "0";
		} else {
			// Going through Float.toString keeps the float's short decimal form, so 2.3 stays 2.3
			// at one place rather than 2.2 from its binary value 2.29999995. ROUND_DOWN truncates
			// toward zero, so 2.789 at one place gives 2.7.
			val = new BigDecimal(Float.toString(Float.parseFloat(value))).setScale(saveBits, BigDecimal.ROUND_DOWN).doubleValue();
			if ("p".equals(mode)) {
				// In mode p, anything under 0.3, negatives included, becomes 0 and is returned as
				// 0.0.
				if (val < 0.3) {
					val= 0; 
				}
			}
			result = val + "";
		}
		return result;		
	}
	
}
