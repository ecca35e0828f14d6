package bosch.com.grlprotocol.message.response;

public class ResponseContainer implements GrlResponse
{
    private String content ;

    private ResponseContainer() {
        content = ""; // default value
    }

    public ResponseContainer(String content) {
        this.content = content;
    }

    /**
     * Checks that the response content from GRL device is valid
     * by validating its length
     *
     * @return true is response is valid
     */
    @Override
    public Boolean isResponseValid() {
        boolean isValid = true;
        // Only the upper length limit is checked; empty content passes and null content throws.
        if (content.length() > 40) {
            // GRL device responses are at most 40 bytes long
            isValid = false;
        }
        return isValid;
    }

}
