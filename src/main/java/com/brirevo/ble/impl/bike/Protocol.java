/*
 * Field map for the 20-byte frame the bike sends by notification, filled in by BytesDecoder from
 * the @Tags index, length, scale and type of each field. decodeProtocol turns raw notification
 * bytes into an instance and rejects frames that are too short or lack the expected start, second
 * and end tags. mock builds a synthetic next frame from a previous one, advancing time, miles and
 * calorie while drawing heart and speed at random.
 */
package com.brirevo.ble.impl.bike;

import com.common.bytedecode.BytesDecoder;
import com.common.bytedecode.anno.Tags;
import com.common.utils.NumUtils;

/**
 * 单车上报的 20 字节数据帧
 */
@Tags(index = 0, length = 20)
public class Protocol {
    /**
     * startTag, secondTag and endTag are the framing bytes that decodeProtocol checks.
     */
    @Tags(length = 1, index = 0)
    byte startTag;
    @Tags(length = 1, index = 1)
    byte secondTag;
    /**
     * Shorts with no length take two bytes, and the indexes follow this: roll covers bytes 2 and
     * 3, so rollPerMin sits at 4.
     */
    @Tags(index = 2)
    short roll;
    @Tags(length = 1, index = 4)
    byte rollPerMin;
    @Tags(index = 5)
    short time;
    @Tags(index = 7)
    short power;
    /**
     * Read from the short at bytes 9 and 10 and converted by BytesDecoder using scale 10; miles is
     * read the same way at byte 15 with scale 100.
     */
    @Tags(index = 9, scale = 10, type = short.class)
    double speed;
    /**
     * A short read from the single byte at 11.
     */
    @Tags(length = 1, index = 11)
    short heart;
    @Tags(length = 1, index = 12)
    byte level;
    @Tags(index = 13)
    short calorie;
    @Tags(index = 15, scale = 100, type = short.class)
    double miles;
    @Tags(length = 1, index = 17)
    byte back;
    @Tags(length = 1, index = 18)
    byte check;
    @Tags(length = 1, index = 19)
    byte endTag;

    public static Protocol mock(Protocol data) {
        Protocol pt = new Protocol();
        // Fields not set here keep Java defaults, so tags, level, power, roll, rollPerMin, back
        // and check are zero in a mock frame.
        pt.heart = (byte) (82 + NumUtils.getRandom(-10, 10));
        pt.speed = (byte) (20 + NumUtils.getRandom(-3, 3));
        // Miles advance by speed divided by 3600 on each call; at speed 20 that adds 20/3600 ≈
        // 0.00556 before formatScale with 3.
        pt.miles = NumUtils.formatScale(data.getMiles() + data.getSpeed() / 3600.0, 3);
        pt.calorie = (short) (data.getCalorie() + NumUtils.getRandom(0, 5));
        // time grows by one on each call, so mocking repeatedly from the last frame, starting at
        // 0, counts 1, 2, 3.
        pt.time = (short) (data.getTime() + 1);
        return pt;
    }

    public static Protocol decodeProtocol(byte[] data) {
        Protocol protocol = BytesDecoder.decode(data, Protocol.class);
        // Frames that are null or shorter than 20 bytes are rejected with a RuntimeException.
        if (data == null || data.length < 20) throw new RuntimeException("data length is invalid");
        // -0x56 is the byte 0xAA, so a valid frame starts AA 14 and ends with 55; any mismatch
        // throws.
        if (protocol.startTag != -0x56 || protocol.secondTag != 0x14 || protocol.endTag != 0x55)
            throw new RuntimeException("data tags is invalid");
        return protocol;
    }

    public byte getStartTag() {
        return startTag;
    }

    public void setStartTag(byte startTag) {
        this.startTag = startTag;
    }

    public byte getSecondTag() {
        return secondTag;
    }

    public void setSecondTag(byte secondTag) {
        this.secondTag = secondTag;
    }

    public short getRoll() {
        return roll;
    }

    public void setRoll(short roll) {
        this.roll = roll;
    }

    public byte getRollPerMin() {
        return rollPerMin;
    }

    public void setRollPerMin(byte rollPerMin) {
        this.rollPerMin = rollPerMin;
    }

    public short getTime() {
        return time;
    }

    public void setTime(short time) {
        this.time = time;
    }

    public short getPower() {
        return power;
    }

    public void setPower(short power) {
        this.power = power;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public short getHeart() {
        return heart;
    }

    public void setHeart(short heart) {
        this.heart = heart;
    }

    public byte getLevel() {
        return level;
    }

    public void setLevel(byte level) {
        this.level = level;
    }

    public short getCalorie() {
        return calorie;
    }

    public void setCalorie(short calorie) {
        this.calorie = calorie;
    }

    public double getMiles() {
        return miles;
    }

    public void setMiles(double miles) {
        this.miles = miles;
    }

    public byte getBack() {
        return back;
    }

    public void setBack(byte back) {
        this.back = back;
    }

    public byte getCheck() {
        return check;
    }

    public void setCheck(byte check) {
        this.check = check;
    }

    public byte getEndTag() {
        return endTag;
    }

    public void setEndTag(byte endTag) {
        this.endTag = endTag;
    }

    @Override
    public String toString() {
        return "Protocol{" +
                "startTag=" + startTag +
                ", secondTag=" + secondTag +
                ", roll=" + roll +
                ", rollPerMin=" + rollPerMin +
                ", time=" + time +
                ", power=" + power +
                ", speed=" + speed +
                ", heart=" + heart +
                ", level=" + level +
                ", calorie=" + calorie +
                ", miles=" + miles +
                ", back=" + back +
                ", check=" + check +
                ", endTag=" + endTag +
                '}';
    }
}
