/*
 * Reads the current local date and time from Calendar and packs the fields into byte arrays or a
 * day/month/year string.
 */
package com.bosch.boschlevellingremoteapp.utils;

import java.util.Calendar;

public class CalenderImplementation {

    public static byte[] getCalenderDate()
    {
        int year=Calendar.getInstance().get(Calendar.YEAR);
        byte[] datearray=new byte[4];
        byte date=(byte)Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        datearray[0]=date;
        // Calendar.MONTH counts from 0, so 1 is added, and January becomes 1.
        date=(byte)((byte)Calendar.getInstance().get(Calendar.MONTH)+1);
        datearray[1]=date;
        int j=0;
        for(int i=0;i<2;i++)
        {
            // Subtraction binds tighter than the shift, so i = 0 stores year >> 8 and i = 1 stores
            // year itself. The byte casts keep the high byte and then the low byte, and a low byte
            // above 127 reads negative, e.g. 0xE8 as -24.
            datearray[2+j]=(byte)((year>>8-i*8));
            j++;
        }
        return  datearray;
    }

    public static String getDateString()
    {
        int year=Calendar.getInstance().get(Calendar.YEAR);
        byte[] datearray=new byte[4];
        byte date=(byte)Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        datearray[0]=date;
        date=(byte)((byte)Calendar.getInstance().get(Calendar.MONTH)+1);
        datearray[1]=date;
        int j=0;
        for(int i=0;i<2;i++)
        {
            datearray[2+j]=(byte)((year>>8-i*8));
            j++;
        }
        // Example: for the fifth day of month index 2, this gives "5/3/" followed by the full
        // year.
        String datestring=Integer.toString(datearray[0])+"/"+Integer.toString(datearray[1])+"/"+Integer.toString(year);
        return  datestring;
    }

    public static byte[] getPresentTime()
    {
        byte[] timearray=new byte[3];
        int hour=Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int min=Calendar.getInstance().get(Calendar.MINUTE);
        int second=Calendar.getInstance().get(Calendar.SECOND);
        // Hour 0–23 and minute and second 0–59 all fit in a signed byte without wrapping.
        timearray[0]=(byte)hour;
        timearray[1]=(byte)min;
        timearray[2]=(byte)second;
        return timearray;
    }
}
