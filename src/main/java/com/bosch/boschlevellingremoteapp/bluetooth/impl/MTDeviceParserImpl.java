package com.bosch.boschlevellingremoteapp.bluetooth.impl;

import com.bosch.boschlevellingremoteapp.bluetooth.MTDeviceParser;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

/**
 * Reads what a measuring tool advertises: its name, and its block in the manufacturer-specific
 * data of the scan record.
 *
 * <p>The scan record is a run of AD structures: a length byte (type and data), a type byte, the
 * data. Two types are read: 0x07, the complete list of 128-bit service UUIDs (little-endian; the
 * first one is the service UUID), and 0xFF, manufacturer-specific data, which holds the block:
 * <pre>
 * bytes 0-1    company id 0xFFFF, little-endian
 * byte  2      flags: bit 0 connectable, bit 1 backup supply (coin cell) low, bit 2 tool locked,
 *              bit 3 ELO wake-up allowed
 * byte  3      main supply charge state, percent
 * bytes 4-9    MAC address, first byte first
 * bytes 10-13  serial number, unsigned, big-endian
 * bytes 14-    bare tool number, ASCII: the model's number and a two-letter market code
 *              (BluetoothUtils)
 * </pre>
 * A tool without the block is not a measuring tool of this kind: it has no display name, is not
 * connectable and has no advertised values (null, false, charge state -1).
 */
public class MTDeviceParserImpl implements MTDeviceParser {

    private static final int AD_TYPE_SERVICE_UUIDS_128 = 0x07;
    private static final int AD_TYPE_MANUFACTURER_DATA = 0xFF;
    private static final int COMPANY_ID = 0xFFFF;
    private static final int TOOL_NUMBER_OFFSET = 14;

    private static final int FLAG_CONNECTABLE = 0x01;
    private static final int FLAG_BACKUP_SUPPLY_LOW = 0x02;
    private static final int FLAG_TOOL_LOCKED = 0x04;
    private static final int FLAG_ELO_WAKE_UP_ALLOWED = 0x08;

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private final String name;
    private byte[] mtData;
    private UUID serviceUuid;

    public MTDeviceParserImpl(String name, byte[] scanRecord) {
        this.name = name;
        int index = 0;
        // Stops at a zero length byte (the padding after the last structure), at the end of the
        // record, or when fewer than two bytes remain. A null record yields no values.
        while (scanRecord != null && index + 1 < scanRecord.length && scanRecord[index] != 0) {
            int length = scanRecord[index] & 0xFF;
            int type = scanRecord[index + 1] & 0xFF;
            // A structure running past the end stops parsing; values already read are kept.
            if (index + 1 + length > scanRecord.length) {
                break;
            }
            // The length counts the type byte and the data. E.g. 03 FF AA BB: length 3, data AA
            // BB, copied from index 2 up to 4, exclusive.
            byte[] data = Arrays.copyOfRange(scanRecord, index + 2, index + 1 + length);
            // At least 14 bytes, so every fixed field is present; the bare tool number may be
            // empty. The company id is read low byte first. When two blocks match, the later one
            // wins.
            if (type == AD_TYPE_MANUFACTURER_DATA && data.length >= TOOL_NUMBER_OFFSET
                    && ((data[0] & 0xFF) | (data[1] & 0xFF) << 8) == COMPANY_ID) {
                mtData = data;
            } else if (type == AD_TYPE_SERVICE_UUIDS_128 && data.length >= 16) {
                // Little-endian: the first 8 bytes are the least significant half, so they are
                // read first. Only the first UUID of the list is kept.
                ByteBuffer uuid = ByteBuffer.wrap(data, 0, 16).order(ByteOrder.LITTLE_ENDIAN);
                long leastSignificantBits = uuid.getLong();
                serviceUuid = new UUID(uuid.getLong(), leastSignificantBits);
            }
            // Skips the length byte and the length bytes it counts.
            index += 1 + length;
        }
    }

    public static String bytesToHex(byte[] bytes) {
        char[] hex = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // High nibble first: 0x3A gives "3A".
            hex[i * 2] = HEX_DIGITS[(bytes[i] & 0xFF) >>> 4];
            hex[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0x0F];
        }
        return new String(hex);
    }

    @Override
    public boolean isConnectable() {
        return hasFlag(FLAG_CONNECTABLE);
    }

    @Override
    public UUID getServiceUUID() {
        return serviceUuid;
    }

    @Override
    public String getMacAddress() {
        if (mtData == null) {
            return null;
        }
        StringBuilder address = new StringBuilder();
        for (int i = 4; i < 10; i++) {
            // E.g. bytes 0A 0B 0C 0D 0E 0F give "0A:0B:0C:0D:0E:0F".
            address.append(i > 4 ? ":" : "").append(bytesToHex(new byte[]{mtData[i]}));
        }
        return address.toString();
    }

    @Override
    public String getAdvertisingName() {
        return name;
    }

    @Override
    public String getDisplayName() {
        return mtData != null ? name : null;
    }

    @Override
    public String getSerialNr() {
        // ByteBuffer reads big-endian by default. The mask keeps the value unsigned: FF FF FF FF
        // gives 4294967295, not -1.
        return mtData != null ? String.format(Locale.US, "%d", ByteBuffer.wrap(mtData, 10, 4).getInt() & 0xFFFFFFFFL) : null;
    }

    @Override
    public String getBareToolNr() {
        // Everything from byte 14 to the end; a 14-byte block gives "".
        return mtData != null ? new String(mtData, TOOL_NUMBER_OFFSET, mtData.length - TOOL_NUMBER_OFFSET, StandardCharsets.US_ASCII) : null;
    }

    @Override
    public boolean isBackupSupplyLow() {
        return hasFlag(FLAG_BACKUP_SUPPLY_LOW);
    }

    @Override
    public boolean isToolLocked() {
        return hasFlag(FLAG_TOOL_LOCKED);
    }

    @Override
    public int getMainSupplyChargeState() {
        // Read unsigned, 0-255; -1 only when there is no block.
        return mtData != null ? mtData[3] & 0xFF : -1;
    }

    @Override
    public boolean isELOWakeUpAllowed() {
        return hasFlag(FLAG_ELO_WAKE_UP_ALLOWED);
    }

    private boolean hasFlag(int flag) {
        return mtData != null && (mtData[2] & flag) != 0;
    }
}
