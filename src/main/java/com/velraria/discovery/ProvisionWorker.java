/*
 * Runs on a background thread to join an open access point named "0K_SP3" and read an identifier
 * from a TCP peer on that network. It then moves the phone back to the Wi-Fi network it was on
 * when constructed and reports through the Handler. The run method goes through these phases in
 * order, polling ConnectivityManager and WifiHelper once a second between steps. The static
 * cancelled flag is checked between steps. Each early exit first tries to rejoin the original
 * network, then posts what=4 ("over") on cancel or what=6 ("deviceTimeOut") on timeout; success
 * posts what=7 carrying the identifier.
 */
package com.velraria.discovery;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;

import smartplug.JniC;

public class ProvisionWorker extends Thread {
	
	private WifiHelper wifiHelper;
	private Context context;
	private Handler handler;
    /**
     * Static, so it is shared by every worker; setting it true makes run finish at its next check,
     * through sendFinished.
     */
    public static boolean cancelled = false;
    private String deviceName;
    private String password;
    private String productModel;
    /**
     * Holds the SSID read by the first wait loop; it starts empty so that loop runs at least once.
     */
    private String lastReply = "";
    /**
     * SSID the phone was on when the worker was built, before the switch; used to find its saved
     * configuration and to confirm the rejoin.
     */
    private String ssid;

	public ProvisionWorker(String deviceName, String password, String productModel, Context context, Handler handler) {
		this.deviceName = deviceName;
		this.password = password;
		this.productModel = productModel;
		this.context = context;
		this.handler = handler;
		this.wifiHelper = new WifiHelper(context);
		this.ssid = wifiHelper.getSsid();
	}
	
	/**
	 * Blocks until the original network is back or waitForApConnection gives up, and only then
	 * posts the cancel message.
	 */
	private void sendFinished() {
		waitForApConnection();
		Message msg = new Message();
		msg.obj = "over";
		msg.what = 4;
		handler.sendMessage(msg);
	}

	
	/**
	 * Same rejoin-then-post order as sendFinished, but posts the timeout message.
	 */
	private void sendTimeout() {
		waitForApConnection();
		Message msg = new Message();
		msg.obj = "deviceTimeOut";
		msg.what = 6;
		handler.sendMessage(msg);
	}
	
    public void run() {
    	
		Socket socket = null;
		this.wifiHelper.scanNetworks();
		// With no configured networks the whole sequence is skipped and only sendFinished runs.
		if (this.wifiHelper.getConfiguredNetworks() != null) {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");       
			Date curDate = new Date(System.currentTimeMillis());
			String strDate = formatter.format(curDate);
			JniC jni = new JniC();
			// Join the device's own access point
			this.wifiHelper.addAndEnableNetwork(this.wifiHelper.buildConfiguration("0K_SP3", "", 1, 0));
	        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
	        int tries = 0;
	        // Polls the SSID every 2 seconds; tries is tested before it is incremented, so after
	        // 15 polls (about 30 seconds) the next pass times out.
	        while(!lastReply.equals("0K_SP3") && !cancelled) {
	        	if (tries++ == 15) {
	        		sendTimeout();
	        		return;
	        	}
	        	WifiHelper wifiHepler = new WifiHelper(context);		
	        	lastReply = wifiHepler.getSsid();
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
	        }
			if (cancelled) {
				sendFinished();	
				return;
			}
			
			// Splits the 2-second settle delay so a cancel is noticed after one second.
			try {
				Thread.sleep(1000);
				if (cancelled) {
					sendFinished();
					return;
				}
				Thread.sleep(1000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			if (cancelled) {
				sendFinished();	
				return;
			}
			// Counts seconds spent in the not-yet-on-the-AP branch across outer passes; it is not
			// reset when the state loop below restarts.
			int apWaitSeconds = 0;
			while (!cancelled) {
				NetworkInfo.State wifi = null;
				
				int joinWaitSeconds = 0;
				// Waits up to about 21 one-second polls for the Wi-Fi state to leave null or
				// DISCONNECTED, re-adding the AP configuration after each disconnected poll.
				while (wifi == null || "disconnected".equals(wifi.toString()) || "DISCONNECTED".equals(wifi.toString())) {
					if (cancelled) {
						sendFinished();	
						return;
					}
					
					if (joinWaitSeconds > 20) {
						sendTimeout();	
						return;
					} else {
						try {
							Thread.sleep(1000);
							joinWaitSeconds++;
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
						
						if (wifi == null || "disconnected".equals(wifi.toString()) || "DISCONNECTED".equals(wifi.toString())) {
							this.wifiHelper.addAndEnableNetwork(this.wifiHelper.buildConfiguration("0K_SP3", "", 1, 1));
						}
						
						continue;
					}
				}
				
				this.wifiHelper.refreshConnectionInfo();
				String ssid = this.wifiHelper.getSsid();
				// Spins without sleeping until an SSID is reported; only cancellation ends it
				// early.
				while (ssid == null || ssid.equals("")) {
					
					if (cancelled) {
						sendFinished();	
						return;
					}
					this.wifiHelper.refreshConnectionInfo();
					ssid = this.wifiHelper.getSsid();
				}
				if (NetworkInfo.State.CONNECTED == wifi && ssid.equals("0K_SP3")) {
					this.wifiHelper.refreshConnectionInfo();
					String ipString = intToIp(this.wifiHelper.getIpAddress());
					// Waits, without sleeping, until the interface has a non-zero address before
					// talking to the peer.
					while (ipString.equals("0.0.0.0") || ipString == null) {
						
						if (cancelled) {
							sendFinished();	
							return;
						}

						this.wifiHelper.refreshConnectionInfo();
						ipString = intToIp(this.wifiHelper.getIpAddress());
					}
				} else {
					try {
						if (cancelled) {
							sendFinished();	
							return;
						}
						
						Thread.sleep(1000);
						apWaitSeconds++;
						// Gives up after 32 seconds; every fourth second (4, 8, ... 28) the AP
						// configuration is added again.
						if (apWaitSeconds == 32) {
							sendTimeout();	
							return;
						}
						if (apWaitSeconds % 4 == 0) {
							this.wifiHelper.addAndEnableNetwork(this.wifiHelper.buildConfiguration("0K_SP3", "", 1, 0));
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					continue;
				}
				
				// Connect to the device on its access point, up to five attempts
				int time = 0;
				boolean flags = false;
				while(!flags) {
					try {
						socket = new Socket();
						socket.setSoTimeout(5000);
						SocketAddress socketAddress = null;
						if (NetworkUtils.intToIp(this.wifiHelper.getIpAddress()).startsWith("192.168.145")) {
							socketAddress = new InetSocketAddress(InetAddress.getByName(System.getProperty("velraria.device.ap145", "192.168.145.253")), 37092);
						} else {
							socketAddress = new InetSocketAddress(InetAddress.getByName(System.getProperty("velraria.device.ap10", "192.168.10.253")), 37092);
						}
						socket.connect(socketAddress, 5000);
						flags = true;
					} catch (IOException e1) {
						e1.printStackTrace();
						time += 1;
						if (time == 5) {
							flags = true;
						}
					}
					// Waits one second after every attempt, including the successful one.
					try {
						Thread.sleep(1000);
						
						if (cancelled) {
							sendFinished();	
							return;
						}
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}
				
				String deviceMac = "";
				try {
					InputStream is = socket.getInputStream();
					OutputStream os = socket.getOutputStream();
                    
					int totalCount = 512;  
					byte[] recvBytes = new byte[totalCount];
					
					// A single read of at most 512 bytes; the raw buffer and count go through
					// jni.AnalyzeRecvData, and the second %-separated field of its UTF-8 text is
					// kept, e.g. "a%XYZ%b" gives "XYZ". A reply without % throws and is reported
					// as a timeout.
					int recvCount = is.read(recvBytes);
					recvBytes = jni.AnalyzeRecvData(recvBytes, recvCount);
					
					String ret = new String(recvBytes, "UTF-8");
					String key = ret.split("%")[1];
					deviceMac = key;
				} catch (Exception e) {
					e.printStackTrace();
					sendTimeout();	
					return;
				}
					
				try {
					socket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				// Switch back to the network the phone was on before (none when it is not saved)
				int targetNetworkId = -1;
				// Saved SSIDs are stored in quotes, hence the added quotes; targetNetworkId is the
				// list index of the match, or -1 when none matches.
				for (int i = 0; i < this.wifiHelper.getConfiguredNetworks().size(); i++) {
					WifiConfiguration wc = this.wifiHelper.getConfiguredNetworks().get(i);
					if (wc.SSID.equals("\"" + this.ssid + "\"")) {
						targetNetworkId = i;
						break;
					}
				}
				this.wifiHelper.connectToNetwork(targetNetworkId);
				
				connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (cancelled) {
					sendFinished();
					return;
				}
				try {
					Thread.sleep(1000);
					if (cancelled) {
						sendFinished();
						return;
					}
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}

				int networkWaitSeconds = 0;
				// Mirrors the AP wait: up to about 21 seconds for a non-null state, then up to 20
				// seconds for CONNECTED on the original SSID, asking connectToNetwork again every
				// third second.
				while (!cancelled) {
					NetworkInfo.State wifis = null;
					int rejoinWaitSeconds = 0;
					while (wifis == null) {
						if (cancelled) {
							sendFinished();
							return;
						}
						if (rejoinWaitSeconds > 20) {
							sendTimeout();
							return;
						} else {
							try {
								Thread.sleep(1000);
								rejoinWaitSeconds++;
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							wifis = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
							continue;
						}
					}
					
					this.wifiHelper.refreshConnectionInfo();
					ssid = this.wifiHelper.getSsid();
					while (ssid == null || ssid.equals("")) {
						
						if (cancelled) {
							sendFinished();	
							return;
						}
						this.wifiHelper.refreshConnectionInfo();
						ssid = this.wifiHelper.getSsid();
					}
					if (NetworkInfo.State.CONNECTED == wifis && this.ssid.equals(ssid)) {
					} else {
						try {
							if (cancelled) {
								sendFinished();	
								return;
							}
							Thread.sleep(1000);
							networkWaitSeconds++;
							if (networkWaitSeconds == 20) {
								sendTimeout();	
								return;
							}
							if (networkWaitSeconds % 3 == 0) {
								this.wifiHelper.connectToNetwork(targetNetworkId);
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						continue;
					}
					
					this.wifiHelper.refreshConnectionInfo();
					String ipString = intToIp(this.wifiHelper.getIpAddress());
					while (ipString.equals("0.0.0.0") || ipString == null) {
						
						if (cancelled) {
							sendFinished();	
							return;
						}
						this.wifiHelper.refreshConnectionInfo();
						ipString = intToIp(this.wifiHelper.getIpAddress());
					}
					
					// The result message is posted only when an identifier was read; either way
					// run returns here.
					if (deviceMac != null && !"".equals(deviceMac)) {
						Message msg = new Message();
						msg.obj = deviceMac;
						msg.what = 7;
						handler.sendMessage(msg);
					}
					
					return;
				}
				
				// Reached only when cancellation ends the rejoin loop.
				sendFinished();
		        return;
	        }
		}
		sendFinished();
    }
    
	/**
	 * Treats the int as little-endian, lowest byte first: 0x0191A8C0 gives 192.168.145.1. Masking
	 * after the shift keeps the top byte positive.
	 */
	private String intToIp(int i) {         
        return (i & 0xFF ) + "." +       
        ((i >> 8 ) & 0xFF) + "." +       
        ((i >> 16 ) & 0xFF) + "." +       
        ( i >> 24 & 0xFF) ;    
	}

    /**
     * Reconnects to the original network and waits for it; it ignores cancelled, stops after 20
     * failed one-second checks, and otherwise returns once an address is assigned.
     */
    private void waitForApConnection() {
    	int targetNetworkId = -1;
		for (int i = 0; i < wifiHelper.getConfiguredNetworks().size(); i++) {
			WifiConfiguration wc = wifiHelper.getConfiguredNetworks().get(i);
			if (wc.SSID.equals("\"" + this.ssid + "\"")) {
				targetNetworkId = i;
				break;
			}
		}
		wifiHelper.connectToNetwork(targetNetworkId);
		
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
	       Thread.sleep(1000);
	    } catch (InterruptedException e1) {
		   e1.printStackTrace();
	    }

		int networkWaitSeconds = 0;
		while (true) {
			NetworkInfo.State wifis = null;
			while (wifis == null) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Only a non-null state is needed to move on; connectedness is checked below
				// together with the SSID.
				wifis = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
			}
			wifiHelper.refreshConnectionInfo();
			String ssid = wifiHelper.getSsid();
			// Spins without sleeping until an SSID is reported.
			while (ssid == null || ssid.equals("")) {
				wifiHelper.refreshConnectionInfo();
				ssid = wifiHelper.getSsid();
			}
			
			if (NetworkInfo.State.CONNECTED == wifis && this.ssid.equals(ssid)) {
			} else {
				try {
					Thread.sleep(1000);
					networkWaitSeconds++;
					if (networkWaitSeconds == 20) {
						break;
					}
					// Reissues the connect every third failed second, so at 3, 6, ... 18.
					if (networkWaitSeconds % 3 == 0) {
						wifiHelper.connectToNetwork(targetNetworkId);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				continue;
			}
			
			wifiHelper.refreshConnectionInfo();
			String ipString = intToIp(wifiHelper.getIpAddress());
			while (ipString.equals("0.0.0.0") || ipString == null) {
				wifiHelper.refreshConnectionInfo();
				ipString = intToIp(wifiHelper.getIpAddress());
			}
			
			break;
		}
    }
    
}
