package bosch.com.grlprotocol.message.event;

public class ResponseContainer implements GRLResponse
{
    private String content ;

    private ResponseContainer() {
        content = "";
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
        // Only the length is checked, so an empty response counts as valid; a null content throws.
        if (content.length() > 40) {
            // GRL device responses are at most 40 bytes long
            isValid = false;
        }
        return isValid;
    }

}
