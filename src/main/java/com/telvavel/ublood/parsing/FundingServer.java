/*
 * Holds six values of one funding entry, each assigned directly by the constructor with no checks;
 * amount is a String, not a number, so it is kept exactly as passed.
 */
package com.telvavel.ublood.parsing;

public class FundingServer {
    public  String name;
    public  String mobileNumber;
    public  String email;
    public  String amount;
    public String feedback;
    public int eventId;





    public FundingServer(String name, String mobileNumber, String email, String amount, String feedback,int eventId) {
        this.name = name;
        this.mobileNumber = mobileNumber;
        this.email = email;
        this.amount = amount;
        this.feedback = feedback;
        this.eventId = eventId;
}

}
