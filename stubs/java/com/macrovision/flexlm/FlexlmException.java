// Stand-in for the FlexLM licensing library, which no registry serves: its licence server always refuses.
package com.macrovision.flexlm;

public class FlexlmException extends Exception {

    public FlexlmException(String message) {
        super(message);
    }

    public String getBasicMessage() {
        return getMessage();
    }
}
