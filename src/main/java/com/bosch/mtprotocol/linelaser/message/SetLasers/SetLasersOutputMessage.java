/*
 * Holds one set-lasers request as five ints with getters and setters and no checks. Fields keep 0
 * until set, so the message still carries 0 for every field a caller did not touch.
 */
package com.bosch.mtprotocol.linelaser.message.SetLasers;

import com.bosch.mtprotocol.MtMessage;

/**
 * Switches the laser's beams (1 horizontal, 2 vertical, 3 dot), the automatic switch-off and the
 * buzzer.
 */
public class SetLasersOutputMessage implements MtMessage {

    /**
     * Same five field names as the reply class, in the same order.
     */
    private int laser1;
    private int laser2;
    private int laser3;
    /**
     * Named as in the system state reply, which also reports this switch-off setting.
     */
    private int tmtOff;
    private int buzzer;

    public int getLaser1() {
        return laser1;
    }

    public void setLaser1(int laser1) {
        this.laser1 = laser1;
    }

    public int getLaser2() {
        return laser2;
    }

    public void setLaser2(int laser2) {
        this.laser2 = laser2;
    }

    public int getLaser3() {
        return laser3;
    }

    public void setLaser3(int laser3) {
        this.laser3 = laser3;
    }

    public int getTmtOff() {
        return tmtOff;
    }

    public void setTmtOff(int tmtOff) {
        this.tmtOff = tmtOff;
    }

    public int getBuzzer() {
        return buzzer;
    }

    public void setBuzzer(int buzzer) {
        this.buzzer = buzzer;
    }

    @Override
    public String toString() {
        return "SetLasersOutputMessage{laser1=" + laser1 + ", laser2=" + laser2 + ", laser3="
                + laser3 + ", tmtOff=" + tmtOff + ", buzzer=" + buzzer + "}";
    }
}
