// Stand-in for the card-recognition SDK (com.pelrofen.ccrengine), which no registry serves: only
// the members this app calls. It holds no recognition engine: the scan screen answers that no
// card was read.
package com.pelrofen.ccrengine;

import java.io.Serializable;

public class CCREngine {

    /** The bank name for an institution number; the engine's table is not here, so none is known. */
    public static String GetInstitution(String institutionId) {
        return null;
    }

    public static class ResultData implements Serializable {
        private String cardNumber;
        private String cardHolderName;
        private String cardInsId;
        private String cardInsName;
        private int bankCardType;
        private int creditCardType;
        private String cardValidThru;

        public String getCardNumber() {
            return cardNumber;
        }

        public String getCardHolderName() {
            return cardHolderName;
        }

        public String getCardInsId() {
            return cardInsId;
        }

        public String getCardInsName() {
            return cardInsName;
        }

        public int getBankCardType() {
            return bankCardType;
        }

        public int getCreditCardType() {
            return creditCardType;
        }

        public String getCardValidThru() {
            return cardValidThru;
        }
    }
}
