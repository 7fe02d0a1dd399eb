/*
 * Extends the user view with per-user ride totals: a whole count of times, plus miles, calories
 * and minutes held as doubles. It is plain fields with getters and setters and has no logic of its
 * own.
 */
package com.brirevo.bike.vo;

import com.db.modules.system.vo.UserVO;

public class UserMiles extends UserVO {
	int times;
	double miles;
	double calorie;
	double minutes;

	public int getTimes() {
		return times;
	}
	public void setTimes(int times) {
		this.times = times;
	}
	public double getMiles() {
		return miles;
	}
	public void setMiles(double miles) {
		this.miles = miles;
	}
	public double getCalorie() {
		return calorie;
	}
	public void setCalorie(double calorie) {
		this.calorie = calorie;
	}
	public double getMinutes() {
		return minutes;
	}
	public void setMinutes(double minutes) {
		this.minutes = minutes;
	}
}
