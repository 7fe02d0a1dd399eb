/*
 * Encodes language read, query and set requests into 20-byte packets for a Bluetooth device and
 * turns the device's reply into a LanguageData for a listener. The read and config calls send
 * fixed byte arrays from CommandBytes, the query and set calls build their packets here, and all
 * go out through BaseCommand.send. A reply arrives through handleResponse, which stores the
 * listener in a field before handler parses the bytes, so handler relies on that field having been
 * set first.
 */
package com.evmero.protocol.command;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseCommand;
import com.evmero.protocol.constant.CommandBytes;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ILanguageDataListener;
import com.evmero.protocol.model.datas.LanguageData;
import com.evmero.protocol.model.enums.ELanguage;
import com.evmero.protocol.model.enums.EOprateStauts;

public class LanguageSettingCommand extends BaseCommand {

    /**
     * Set by handleResponse on each reply; handler dereferences it, so calling handler directly
     * before any handleResponse would find it null.
     */
    ILanguageDataListener languageListener;

    /**
     * Twenty-byte query packet: only the first two bytes are set, the other eighteen stay zero.
     */
    private byte[] buildQueryCommand() {
        byte[] command = new byte[20];
        command[0] = (byte) 0xf1;
        command[1] = (byte) 0x80;
        return command;
    }

    /**
     * Builds the set packet: header 0xf4, the language code in bytes 1 and 2, byte 3 left zero,
     * and the region flag in byte 4. Example: ENGLISH gives f4 02 02 00 01 followed by fifteen
     * zeros.
     */
    private byte[] buildLanguageCommand(ELanguage language) {
        byte[] command = new byte[20];
        command[0] = (byte) 0xf4;
        byte cmd = getLanguageCode(language);
        command[1] = cmd;
        command[2] = cmd;

        // Traditional Chinese shares code 0x01 with CHINA in byte 1, so byte 2 is overwritten with
        // 0x0c to tell them apart; 0x0c is also the value toLanguage maps back to
        // CHINA_TRADITIONAL.
        if (language == ELanguage.CHINA_TRADITIONAL) {
            command[2] = 0x0c;
        }
        command[4] = getRegionFlag(language);
        return command;
    }

    /**
     * Replies shorter than 3 bytes yield only an UNKNOW status with no language set. Otherwise
     * byte 1 gives the status and byte 2 a basic language, which a full 20-byte reply with a
     * nonzero byte 4 replaces with the language from toLanguage.
     */
    private LanguageData parseLanguageData(byte[] datas) {
        LanguageData languageData = new LanguageData();
        if (datas.length < 3) {
            languageData.setStauts(EOprateStauts.UNKNOW);
            return languageData;
        }
        byte setting = datas[1];
        byte language = datas[2];
        // 短数据包没有第 5 个字节
        byte region = datas.length > 4 ? datas[4] : 0;

        EOprateStauts stauts = EOprateStauts.UNKNOW;
        // Only 0 and 1 are recognised; any other status byte leaves UNKNOW.
        if (setting == 0) {
            stauts = EOprateStauts.OPRATE_FAIL;
        } else if (setting == 1) {
            stauts = EOprateStauts.OPRATE_SUCCESS;
        } else {
            stauts = EOprateStauts.UNKNOW;
        }
        languageData.setStauts(stauts);

        ELanguage elanguage = ELanguage.UNKONW;
        // Byte 2 uses its own numbering, not the codes from getLanguageCode: 0 is CHINA, 1 is
        // ENGLISH and anything else UNKONW.
        if (language == 0) {
            elanguage = ELanguage.CHINA;
        } else if (language == 1) {
            elanguage = ELanguage.ENGLISH;
        } else {
            elanguage = ELanguage.UNKONW;
        }
        languageData.setLanguage(elanguage);
        // The byte-4 value overrides only when the reply is exactly 20 bytes; a 5-to-19-byte reply
        // keeps the byte-2 language. Example: byte 2 = 1 and byte 4 = 0x03 in a 20-byte reply
        // gives JAPAN, not ENGLISH.
        if (datas.length == 20 && region != 0) {
            elanguage = toLanguage(region);
            languageData.setLanguage(elanguage);
        }
        return languageData;

    }

    /**
     * Both Chinese variants get 0x00 and every other language, UNKONW included, gets 0x01.
     */
    private byte getRegionFlag(ELanguage language) {
        if (language == ELanguage.CHINA_TRADITIONAL || language == ELanguage.CHINA) {
            return 0x00;
        } else {
            return (byte) 0x01;
        }
    }

    /**
     * Maps a language to its wire code 0x01 to 0x0b; any enum value not listed keeps 0xe6.
     * CHINA_TRADITIONAL has no break but falls into default, which only breaks, so it ends as
     * 0x01.
     */
    private byte getLanguageCode(ELanguage language) {
        byte cmd = (byte) 0xe6;
        switch (language) {
            case CHINA:
                cmd = 0x01;
                break;
            case ENGLISH:
                cmd = 0x02;
                break;
            case JAPAN:
                cmd = 0x03;
                break;
            case KOREA:
                cmd = 0x04;
                break;
            case DEUTSCH:
                cmd = 0x05;
                break;
            case RUSSIA:
                cmd = 0x06;
                break;
            case SPANISH:
                cmd = 0x07;
                break;
            case ITALIA:
                cmd = 0x08;
                break;
            case FRENCH:
                cmd = 0x09;
                break;
            case VIETNAM:
                cmd = 0x0a;
                break;
            case PORTUGUESA:
                cmd = 0x0b;
                break;
            case CHINA_TRADITIONAL:
                cmd = 0x01;
            default:
                break;
        }
        return cmd;
    }

    /**
     * Inverse of the codes used in the set packet, plus 0x0c for traditional Chinese; an
     * unrecognised byte falls back to ENGLISH rather than UNKONW.
     */
    private ELanguage toLanguage(byte region) {
        ELanguage elanguage = ELanguage.ENGLISH;
        switch (region) {
            case 0x01:
                elanguage = ELanguage.CHINA;
                break;
            case 0x02:
                elanguage = ELanguage.ENGLISH;
                break;
            case 0x03:
                elanguage = ELanguage.JAPAN;
                break;
            case 0x04:
                elanguage = ELanguage.KOREA;
                break;
            case 0x05:
                elanguage = ELanguage.DEUTSCH;
                break;
            case 0x06:
                elanguage = ELanguage.RUSSIA;
                break;
            case 0x07:
                elanguage = ELanguage.SPANISH;
                break;
            case 0x08:
                elanguage = ELanguage.ITALIA;
                break;
            case 0x09:
                elanguage = ELanguage.FRENCH;
                break;
            case 0x0a:
                elanguage = ELanguage.VIETNAM;
                break;
            case 0x0b:
                elanguage = ELanguage.PORTUGUESA;
                break;
            case 0x0c:
                elanguage = ELanguage.CHINA_TRADITIONAL;
                break;

            default:
                break;
        }
        return elanguage;
    }

    @Override
    public void readLanguage(BluetoothClient client, String mac, BleWriteResponse response) {
        super.readLanguage(client, mac, response);
        super.send(CommandBytes.READ_LANGUAGE, client, mac, response);

    }

    /**
     * Sends the packet from buildQueryCommand, after the same base readLanguage call that
     * readLanguage makes.
     */
    @Override
    public void queryLanguage(BluetoothClient client, String mac, BleWriteResponse response) {
        super.readLanguage(client, mac, response);
        super.send(buildQueryCommand(), client, mac, response);
    }

    @Override
    public void readLanguageConfig(BluetoothClient client, String mac, BleWriteResponse response) {
        super.readLanguageConfig(client, mac, response);
        super.send(CommandBytes.READ_LANGUAGE_CONFIG, client, mac, response);

    }

    /**
     * Unlike the other senders here, no base-class method is called before sending.
     */
    @Override
    public void setLanguage(BluetoothClient client, String mac, BleWriteResponse response, ELanguage language) {
        byte[] languageCommand = buildLanguageCommand(language);
        super.send(languageCommand, client, mac, response);
    }

    /**
     * Must run before handler, which reads the listener stored here; the cast throws
     * ClassCastException if the listener is not an ILanguageDataListener.
     */
    @Override
    public void handleResponse(byte[] data, IListener listener) {
        this.languageListener = (ILanguageDataListener) listener;
        handler(data);
    }

    @Override
    public void handler(byte[] datas) {
        LanguageData languageData = parseLanguageData(datas);
        languageListener.onLanguageDataChange(languageData);
    }

}
