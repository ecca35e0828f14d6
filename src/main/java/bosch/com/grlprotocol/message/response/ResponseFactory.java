package bosch.com.grlprotocol.message.response;

import bosch.com.grlprotocol.message.ids.CommandCodeProvider;
import bosch.com.grlprotocol.message.ids.events.EventReceiver;
import bosch.com.grlprotocol.message.ids.getters.Getter;
import bosch.com.grlprotocol.message.response.items.ResponseBatteryStatus;
import bosch.com.grlprotocol.message.response.items.ResponseCalibrationStep;
import bosch.com.grlprotocol.message.response.items.ResponseDeviceAdvanceStatusEvent;
import bosch.com.grlprotocol.message.response.items.ResponseDeviceEvents;
import bosch.com.grlprotocol.message.response.items.ResponseDeviceStatus;
import bosch.com.grlprotocol.message.response.items.ResponseDeviceUuidLower;
import bosch.com.grlprotocol.message.response.items.ResponseDeviceUuidUpper;
import bosch.com.grlprotocol.message.response.items.ResponseLevellingStatus;
import bosch.com.grlprotocol.message.response.items.ResponseLineStatus;
import bosch.com.grlprotocol.message.response.items.ResponseOkMessage;
import bosch.com.grlprotocol.message.response.items.ResponseSerialNumber;
import bosch.com.grlprotocol.message.response.items.ResponseSoftwareInformation;
import bosch.com.grlprotocol.message.response.items.ResponseTraceData;
import bosch.com.grlprotocol.message.response.items.ResponseTraceDataVersion;

public class ResponseFactory implements GrlResponseParser {

    private static final String TAG = "GRL Protocol ResponseFactory";
    private static final int MIN_GRL_HEADER_LENGTH = 3; // minimal lengh of GRL device message header
    private static final int MIN_GRL_OK_MESSAGE_LENGTH = 2; // lengh of GRL device OK message
    public static final String LINE_FEED_CHARACTER_HEX = "a"; // used to verify the last received character is a line feed "\n"


    /**
     * Parses a message received from the GRL device into a typed response.
     * @param message raw message received from the device
     * @return the matching response, or null if the message is unknown
     */
    @Override
    public GrlResponse parse(String message) {

        // returns an OK message
        if(message != null && message.length() == MIN_GRL_OK_MESSAGE_LENGTH) {
            // Any two-character message is taken as OK without looking at its content, before any
            // code lookup, so a two-character code never reaches the lookup below.
            System.out.println(TAG + " -> OK message received."); // TRACE

            // Return OK message without parsing for result information
            return new ResponseOkMessage();
        }

        // parse regular command or event response
        // assumption: successful response must be at least 3 bytes long
        if(message != null && message.length() >= MIN_GRL_HEADER_LENGTH) {

            // extract the event/command code from the response
            String eventCode = message.substring(1, 3);

            // get matching getter command
            CommandCodeProvider commandCodeProvider = null;
            // Getter ids are checked before event ids, so when an id exists in both enums the
            // Getter entry wins.
            for (Getter getter : Getter.values()) {
                if(getter.getId().equals(eventCode)) {
                    commandCodeProvider = getter;
                    break;
                }
            }
            if(commandCodeProvider == null) {
                // no get command was found in the response
                // check in events list

                for (EventReceiver eventReceiver : EventReceiver.values()) {
                    if(eventReceiver.getId().equals(eventCode)) {
                        commandCodeProvider = eventReceiver;
                        break;
                    }
                }
            }

            // A code found in neither enum yields null, the same result as a message that is too
            // short or null.
            if(commandCodeProvider == null) {
                // no matching response command or event found in GRLProtocol definition
                return null;
            }

            // clean response: removes the header and line feed characters
            String responsePayload;

            // check if payload ends with line feed character: \n
            String lastCharHex = asciiToHex(message.substring(message.length()-1));
            // A trailing '\n' gives hex "a", so the check only holds for a line feed; any other
            // last character is kept in the payload.
            if (!lastCharHex.equals(LINE_FEED_CHARACTER_HEX)){
                // it does not end with line feed character, only the header is removed
                responsePayload = message.substring(MIN_GRL_HEADER_LENGTH);
            } else {
                // header and trailing line feed have been removed
                responsePayload = message.substring(MIN_GRL_HEADER_LENGTH, message.length()-1);
            }

            // serial number response
            if(commandCodeProvider.getId().equals(Getter.GET_DEVICE_SERIAL_NO.getId())) {
                // The branches compare ids rather than enum instances, so an event whose id
                // matches one of these getter ids also lands in the getter branch.
                return new ResponseSerialNumber(commandCodeProvider, responsePayload);

            // device software version response
            } else if(commandCodeProvider.getId().equals(Getter.GET_DEVICE_SW_INFO.getId())) {
                return new ResponseSoftwareInformation(commandCodeProvider, responsePayload);

            // trace data response
            } else if (commandCodeProvider.getId().equals(Getter.GET_TRACE_DATA.getId())) {
                return new ResponseTraceData(commandCodeProvider, responsePayload);

            // trace data version response
            } else if (commandCodeProvider.getId().equals(Getter.GET_TRACE_DATA_VERSION.getId())) {
                return new ResponseTraceDataVersion(commandCodeProvider, responsePayload);

            // device upper uid response
            } else if(commandCodeProvider.getId().equals(Getter.GET_DEVICE_UUID_UPPER.getId())) {
                return new ResponseDeviceUuidUpper(commandCodeProvider, responsePayload);

            // device lower uid response
            } else if(commandCodeProvider.getId().equals(Getter.GET_DEVICE_UUID_LOWER.getId())) {
                return new ResponseDeviceUuidLower(commandCodeProvider, responsePayload);

            // Device Status bitmap response
            } else if(commandCodeProvider.getId().equals(EventReceiver.EVENT_DEVICE_STATUS.getId())) {
                // Device status, events, line, levelling and battery results are matched on event
                // ids only, even though matching getter commands exist.
                return new ResponseDeviceStatus(commandCodeProvider, responsePayload);

            // Device Events bitmap response
            } else if(commandCodeProvider.getId().equals(EventReceiver.EVENT_DEVICE_EVENTS.getId())) {
                return new ResponseDeviceEvents(commandCodeProvider, responsePayload);

            // Line status bitmap response
            } else if(commandCodeProvider.getId().equals(EventReceiver.EVENT_LINE_STATUS.getId())) {
                return new ResponseLineStatus(commandCodeProvider, responsePayload);

            // Levelling status bitmap response
            } else if(commandCodeProvider.getId().equals(EventReceiver.EVENT_LEVELLING_STATUS.getId())) {
                return new ResponseLevellingStatus(commandCodeProvider, responsePayload);

            // Battery status bitmap response
            } else if(commandCodeProvider.getId().equals(EventReceiver.EVENT_BATTERY_STATUS.getId())) {
                return new ResponseBatteryStatus(commandCodeProvider, responsePayload);

            // Calibration status response
            } else if(commandCodeProvider.getId().equals(EventReceiver.EVENT_CALIBRATION_STEP.getId())) {
                return new ResponseCalibrationStep(commandCodeProvider, responsePayload);

            // Device advanced status event bitmap response
            } else if(commandCodeProvider.getId().equals(EventReceiver.EVENT_DEVICE_ADVANCED_STATUS.getId())) {
                // A known code with no branch of its own falls through and returns null.
                return new ResponseDeviceAdvanceStatusEvent(commandCodeProvider, responsePayload);
            }
        }

        // no matching response for a GRL get type of message
        return null;
    }

    /**
     * Used to convert from ascii to hex
     * @param originalAscii string whose first character is converted into Hex representation
     * @return hex representation of the first character of the string passed as parameter
     */
    private static String asciiToHex(String originalAscii) {
        // Only the first character is converted, and without zero padding, so '\n' gives "a" and
        // not "0a".
        return Integer.toHexString(originalAscii.charAt(0));
    }
}
