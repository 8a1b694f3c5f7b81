/*
 * Wraps the system WifiManager to switch the radio on and off, hold a wifi lock, scan, read the
 * current connection, and build, add or remove network configurations. The constructor takes one
 * snapshot of the connection info, and the getters read that snapshot until refreshConnectionInfo
 * replaces it. scanNetworks fills both cached lists that getScanResults, getConfiguredNetworks,
 * connectToNetwork and dumpScanResults read, so it must run before them. createWifiLock must run
 * before acquireWifiLock or renewWifiLock. A configuration from buildConfiguration takes effect
 * once it is passed to addAndEnableNetwork.
 */
package com.velraria.discovery;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

public class WifiHelper {
	private WifiManager wifiManager;
	/**
	 * Snapshot taken in the constructor and by refreshConnectionInfo; it does not follow later
	 * connection changes on its own.
	 */
	private WifiInfo connectionInfo;
	/**
	 * Null until scanNetworks runs; connectToNetwork indexes into it.
	 */
	private List<WifiConfiguration> configuredNetworks;
	private List<ScanResult> scanResults;
	/**
	 * Null until createWifiLock runs. It is package-private, so other classes in this package can
	 * reach it too.
	 */
	WifiManager.WifiLock wifiLock;
	
	public WifiHelper(Context context) {
		wifiManager = (WifiManager) context.getSystemService(context.WIFI_SERVICE);
		connectionInfo = wifiManager.getConnectionInfo();
	}
	
	public void enableWifi() {
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}
	}
	
	public void refreshConnectionInfo() {
		connectionInfo = wifiManager.getConnectionInfo();
	}
	
	public void disableWifi() {
		if (wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(false);
		}
	}
	
	public int getWifiState() {
		return wifiManager.getWifiState();
	}
	
	public boolean isWifiEnabled() {
		return wifiManager.isWifiEnabled();
	}
	
	public void acquireWifiLock() {
		wifiLock.acquire();
	}
	
	/**
	 * Acquires again only when the lock is already held, so a lock that was never acquired stays
	 * released.
	 */
	public void renewWifiLock() {
		if (wifiLock.isHeld()) {
			wifiLock.acquire();
		}
	}
	
	public void createWifiLock() {
		wifiLock = wifiManager.createWifiLock("Test");
	}
	
	public List<WifiConfiguration> getConfiguredNetworks() {
		return configuredNetworks;
	}
	
	/**
	 * An index outside the cached list is ignored without error; the true flag asks the system to
	 * connect to the chosen network.
	 */
	public void connectToNetwork(int index) {
		if (index >= 0 && index < configuredNetworks.size()) {
			wifiManager.enableNetwork(configuredNetworks.get(index).networkId, true);
		}
	}
	
	/**
	 * Reads the results right after requesting a scan, so the lists hold whatever the system has
	 * at that moment.
	 */
	public void scanNetworks() {
		wifiManager.startScan();
		scanResults = wifiManager.getScanResults();
		configuredNetworks = wifiManager.getConfiguredNetworks();
	}
	
	public List<ScanResult> getScanResults() {
		return scanResults;
	}
	
	public StringBuilder dumpScanResults() {
		StringBuilder stringBuilder = new StringBuilder();
		// Entries are numbered from 1, so two results give lines starting Index_1: and Index_2:,
		// each ending in a newline. This throws if scanNetworks has not run yet.
		for (int k = 0; k < scanResults.size(); k++) {
			stringBuilder.append("Index_" + Integer.valueOf(k + 1).toString() + ":");
			stringBuilder.append(scanResults.get(k).toString());
			stringBuilder.append("\n");
		}
		
		return stringBuilder;
	}
	
	public String getMacAddress() {
		return (connectionInfo == null) ? "NULL" : connectionInfo.getMacAddress();
	}
	
	public String getBssid() {
		return (connectionInfo == null) ? "NULL" : connectionInfo.getBSSID();
	}
	
	/**
	 * Returns a fixed prompt string when there is no connection info or the SSID is null or empty.
	 * Otherwise it strips one pair of surrounding double quotes, so a quoted Home becomes Home.
	 */
	public String getSsid() {
		String str = "";
		if (connectionInfo == null || "".equals(connectionInfo)) {
			str = "请切换到wifi";
		} else {
			str = connectionInfo.getSSID();
			if (str == null || "".equals(str)) {
				str = "请切换到wifi";
			} else {
				if (str.startsWith("\"") && str.endsWith("\"")) {
					str = str.substring(1, str.length() - 1);
				}
			}
		}
		
		return str;
	}
	
	public int getIpAddress() {
		return (connectionInfo == null) ? 0 : connectionInfo.getIpAddress();
	}

	public int getNetworkId() {
		return (connectionInfo == null) ? 0 : connectionInfo.getNetworkId();
	}
	
	public String getConnectionInfoString() {
		return (connectionInfo == null) ? "NULL" : connectionInfo.toString();
	}
	
	/**
	 * addNetwork returns the new network id, which is then enabled and connected to straight away.
	 */
	public void addAndEnableNetwork(WifiConfiguration wifiConfiguration) {
		int addNetwork = wifiManager.addNetwork(wifiConfiguration);
		wifiManager.enableNetwork(addNetwork, true);
	}
	
	public void disableAndDisconnect(int networkId) {
		wifiManager.disableNetwork(networkId);
		wifiManager.disconnect();
	}
	
	/**
	 * Wraps the SSID in quotes and first removes any saved network with the same SSID, so calling
	 * this has that side effect even if the result is never added. encryType 1 uses no key
	 * management, 2 sets WEP keys, and 3 sets a WPA pre-shared key. Any other value leaves every
	 * security set empty.
	 */
	public WifiConfiguration buildConfiguration(String ssid, String pwd, int encryType, int pwdLength) {
		WifiConfiguration wifiConfig = new WifiConfiguration();
		wifiConfig.allowedAuthAlgorithms.clear();
		wifiConfig.allowedGroupCiphers.clear();
		wifiConfig.allowedKeyManagement.clear();
		wifiConfig.allowedPairwiseCiphers.clear();
		wifiConfig.allowedProtocols.clear(); 
		wifiConfig.SSID = "\"" + ssid + "\"";
		wifiConfig.priority = 24;
		
		WifiConfiguration preConfig = findConfiguredNetwork(ssid);
		if (preConfig != null) {
			wifiManager.removeNetwork(preConfig.networkId);
		}
		
		if (encryType == 1) {
			// A pwdLength of 1 takes the short path with an empty first WEP key. Any other length
			// also sets protocol and cipher bits and leaves preSharedKey null.
			if (pwdLength == 1) {
				wifiConfig.wepKeys[0] = "";
				wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
				wifiConfig.wepTxKeyIndex = 0;
			} else {
				wifiConfig.hiddenSSID = true;
				wifiConfig.status = WifiConfiguration.Status.ENABLED;
				wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
				wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
				wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
				wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
				wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
				wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
				wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
				wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
				wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
				wifiConfig.preSharedKey = null;
			} 
		}

		if (encryType == 2) {
			wifiConfig.hiddenSSID = true;
			// A password longer than five characters is stored unquoted, so 0123456789 is kept as
			// is, while abc is stored wrapped in double quotes.
			if (pwd.length() > 5) {
				wifiConfig.wepKeys[0] = pwd;
			} else {
				wifiConfig.wepKeys[0] = "\"" + pwd + "\"";
			}
			wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
			wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
			wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
			wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
			wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
			wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
			wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
			wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
			wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
			wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
			wifiConfig.wepTxKeyIndex = 0;
		}
		if (encryType == 3) {
			// The passphrase is wrapped in quotes, so secret12 is stored as the quoted text
			// "secret12".
			wifiConfig.preSharedKey = "\"" + pwd + "\"";
			wifiConfig.hiddenSSID = true;
			wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
			wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
			wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
			wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
			wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
			wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
			wifiConfig.status = WifiConfiguration.Status.ENABLED;
		}
		
		return wifiConfig;
	}
	
	/**
	 * Compares against the quoted form of ssid, which matches how buildConfiguration stores names.
	 * It returns null when nothing matches or the system returns no list.
	 */
	private WifiConfiguration findConfiguredNetwork(String ssid) {
	    if (wifiManager == null)
	        return null;
	    List<WifiConfiguration> configuredNetworksList = wifiManager.getConfiguredNetworks();
	    if (configuredNetworksList != null) {
		    for (WifiConfiguration config : configuredNetworksList) {
		        if (config != null && config.SSID != null) {
		            if (config.SSID.equals("\"" + ssid + "\"")) {
		                return config;
		            }
		        }
		    }
	    }
	    return null;
	}
}
