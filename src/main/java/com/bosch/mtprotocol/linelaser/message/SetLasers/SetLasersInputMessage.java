/*
 * Stores the five values of a set-lasers reply through setters only. No getters exist, so toString
 * is the only reader of what was set.
 */
package com.bosch.mtprotocol.linelaser.message.SetLasers;

import com.bosch.mtprotocol.MtMessage;

/**
 * The beam, switch-off and buzzer settings the laser applied, in reply to a set-lasers request.
 */
public class SetLasersInputMessage implements MtMessage {

    /**
     * Each beam field is an int as received; 0 is both the default and a value that may be sent.
     */
    private int laser1;
    private int laser2;
    private int laser3;
    private int tmtOff;
    private int buzzer;

    public void setLaser1(int laser1) {
        this.laser1 = laser1;
    }

    public void setLaser2(int laser2) {
        this.laser2 = laser2;
    }

    public void setLaser3(int laser3) {
        this.laser3 = laser3;
    }

    public void setTmtOff(int tmtOff) {
        this.tmtOff = tmtOff;
    }

    public void setBuzzer(int buzzer) {
        this.buzzer = buzzer;
    }

    @Override
    public String toString() {
        return "SetLasersInputMessage{laser1=" + laser1 + ", laser2=" + laser2 + ", laser3="
                + laser3 + ", tmtOff=" + tmtOff + ", buzzer=" + buzzer + "}";
    }
}
