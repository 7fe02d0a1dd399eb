/*
 * Reads and writes a device's long-seat setting over Bluetooth: a LongSeatSetting becomes a 7-byte
 * packet, and replies are decoded into a LongSeatData with a status, an on/off flag, a time window
 * and a threshold. readLongSeat sends a fixed request from CommandBytes while setLongSeat encodes
 * the setting; both go out through BaseCommand.send. Replies come in through handleResponse, which
 * keeps the listener in a field and passes it the parsed result.
 */
package com.evmero.protocol.command;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseCommand;
import com.evmero.protocol.constant.CommandBytes;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ILongSeatDataListener;
import com.evmero.protocol.model.datas.LongSeatData;
import com.evmero.protocol.model.enums.ELongSeatStatus;
import com.evmero.protocol.model.settings.LongSeatSetting;
import com.evmero.protocol.util.VpBleByteUtil;

public class LongSeatCommand extends BaseCommand {

    ILongSeatDataListener longSeatListener;

    /**
     * Replies shorter than 8 bytes yield UNKONW only. An 8-byte reply carries the operation code
     * in byte 7; a longer one has the on/off flag in byte 7 and the code in byte 8, so setOpen is
     * only called for replies of 9 or more bytes.
     */
    private LongSeatData parseLongSeatData(byte[] datas) {
        LongSeatData longSeatData = new LongSeatData();
        if (datas.length < 8) {
            longSeatData.setStatus(ELongSeatStatus.UNKONW);
            return longSeatData;
        }

        byte encode = 0x00;
        if (datas.length < 9) {
            encode = datas[7];
        } else {
            encode = datas[8];
            boolean isOpen = datas[7] == 0x01;
            longSeatData.setOpen(isOpen);
        }
        byte writeResult = datas[1];
        byte readResult = datas[3];

        // A 0x10 in either byte 1 or byte 3 maps to UNSUPPORT and returns before any time fields
        // are read.
        if (writeResult == 0x10 || readResult == 0x10) {
            longSeatData.setStatus(ELongSeatStatus.UNSUPPORT);
            return longSeatData;
        }

        // Codes other than 0, 1 and 2, and result bytes other than 0 and 1, end as UNKONW without
        // the time fields, so the final else of the chain below is never reached.
        if (encode != 0x01 && encode != 0x00 && encode != 0x02) {
            longSeatData.setStatus(ELongSeatStatus.UNKONW);
            return longSeatData;
        }
        if (writeResult != 0x01 && writeResult != 0x00) {
            longSeatData.setStatus(ELongSeatStatus.UNKONW);
            return longSeatData;
        }

        // Code 1 pairs with OPEN, 0 with CLOSE and 2 with READ; result byte 1 selects the SUCCESS
        // form and 0 the FAIL form. Example: code 0x02 with byte 1 = 0x01 gives READ_SUCCESS.
        ELongSeatStatus stauts = ELongSeatStatus.UNKONW;
        if (encode == 0x01) {
            if (writeResult == 0x01) {
                stauts = ELongSeatStatus.OPEN_SUCCESS;
            } else {
                stauts = ELongSeatStatus.OPEN_FAIL;
            }
        } else if (encode == 0x00) {
            if (writeResult == 0x01) {
                stauts = ELongSeatStatus.CLOSE_SUCCESS;
            } else {
                stauts = ELongSeatStatus.CLOSE_FAIL;
            }
        } else if (encode == 0x02) {
            if (writeResult == 0x01) {
                stauts = ELongSeatStatus.READ_SUCCESS;
            } else {
                stauts = ELongSeatStatus.READ_FAIL;
            }
        } else {
            stauts = ELongSeatStatus.UNKONW;
        }
        longSeatData.setStatus(stauts);

        // Time and threshold fields come from positions 2 to 6 of the array
        // VpBleByteUtil.byte2HexToIntArr returns for the whole reply, and are read only once the
        // status checks pass.
        int[] readDatas = VpBleByteUtil.byte2HexToIntArr(datas);
        int startHour = readDatas[2];
        int startMinute = readDatas[3];
        int endHour = readDatas[4];
        int endMinute = readDatas[5];
        int sensitivity = readDatas[6];

        longSeatData.setStartHour(startHour);
        longSeatData.setStartMinute(startMinute);
        longSeatData.setEndHour(endHour);
        longSeatData.setEndMinute(endMinute);
        longSeatData.setThreshold(sensitivity);

        return longSeatData;
    }

    @Override
    public void readLongSeat(BluetoothClient client, String mac, BleWriteResponse response) {
        super.readLongSeat(client, mac, response);
        super.send(CommandBytes.READ_LONG_SEAT, client, mac, response);

    }

    /**
     * Calls the base setLongSeat first, then sends the packet built from the setting.
     */
    @Override
    public void setLongSeat(BluetoothClient client, String mac, BleWriteResponse response, LongSeatSetting longSeatSetting) {
        super.setLongSeat(client, mac, response, longSeatSetting);
        byte[] command = buildLongSeatCommand(longSeatSetting);
        super.send(command, client, mac, response);
    }


    /**
     * The cast throws ClassCastException if the listener is not an ILongSeatDataListener.
     */
    @Override
    public void handleResponse(byte[] data, IListener listener) {
        this.longSeatListener = (ILongSeatDataListener) listener;
        LongSeatData longSeatData = parseLongSeatData(data);
        longSeatListener.onLongSeatDataChange(longSeatData);
    }

    /**
     * Packet layout: 0xe1, start hour, start minute, end hour, end minute, threshold, then 1 or 0
     * for open, each int cut to one byte by taking element 3 of VpBleByteUtil.intToBytes. Example:
     * 22:00 to 08:30, threshold 5, open gives e1 followed by one byte each taken from 22, 0, 8,
     * 30, 5 and 1.
     */
    public byte[] buildLongSeatCommand(LongSeatSetting longSeatSetting) {
        byte[] longSeatCommand = new byte[7];
        longSeatCommand[0] = (byte) 0xe1;
        int startHour = longSeatSetting.getStartHour();
        int startMinute = longSeatSetting.getStartMiute();
        int endHour = longSeatSetting.getEndHour();
        int endMiutte = longSeatSetting.getEndMinute();
        int threshold = longSeatSetting.getThreshold();
        boolean isOpen = longSeatSetting.isOpen();
        int intOpen = isOpen == true ? 1 : 0;
        longSeatCommand[1] =  VpBleByteUtil.intToBytes(startHour)[3];
        longSeatCommand[2] =  VpBleByteUtil.intToBytes(startMinute)[3];
        longSeatCommand[3] =  VpBleByteUtil.intToBytes(endHour)[3];
        longSeatCommand[4] =  VpBleByteUtil.intToBytes(endMiutte)[3];
        longSeatCommand[5] =  VpBleByteUtil.intToBytes(threshold)[3];
        longSeatCommand[6] =  VpBleByteUtil.intToBytes(intOpen)[3];
        return longSeatCommand;
    }
}
