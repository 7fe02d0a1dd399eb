/*
 * Runs shell commands for the app: RootCommand feeds one command to a su shell and reports its
 * exit status, while setPermission runs chmod 777 as the app's own user without waiting for it.
 */
package com.solvefen.utils;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.IOException;

public class SystemManager {
	 
	/**
     * 执行参数执行命令
     * @param command 待执行的命令
     */
	public static int RootCommand(String command) {
		Process process = null;
		DataOutputStream os = null;
		try {
			process = Runtime.getRuntime().exec("su");
			os = new DataOutputStream(process.getOutputStream());
			os.writeBytes(command + "\n");
			os.writeBytes("exit\n");
			os.flush();
			// waitFor blocks until the shell exits and its exit value is returned; -1 is returned
			// instead when any exception occurs.
			int i = process.waitFor();
			Log.d("SystemManager", "i:" + i);
			return i;
		} catch (Exception e) {
			Log.d("SystemManager", e.getMessage());
			return -1;
		} finally {
			try {
				if (os != null) {
					os.close();
				}
				process.destroy();
			} catch (Exception e) {
				// nothing
			}
		}
	}

	/**
     * 对指定路径设置 777 权限
     * @param path 文件路径
     */
	public static void setPermission(String path) {
		// Executed directly, not through su, and not awaited, so the permission change may not
		// have happened yet when this returns.
		String command = "chmod 777 " + path;  
        Runtime runtime = Runtime.getRuntime();  
        try {  
            runtime.exec(command);  
        } catch (IOException e) {  
            e.printStackTrace();  
        } 
	}

}
