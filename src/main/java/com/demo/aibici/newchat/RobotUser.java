/*
 * Creates a user whose name is lowercased before it reaches EaseUser.
 */
package com.demo.aibici.newchat;

import com.demo.aibici.easemoblib.domain.EaseUser;

public class RobotUser extends EaseUser {
	public RobotUser(String username){
		super(username.toLowerCase());
	}
}
