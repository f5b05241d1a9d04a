/*
 * A recurring payment agreement between two players, stored by name. It has a fixed daily amount
 * for a number of days and a state that moves between PENDING, ACTIVE and CANCELLED. It also
 * tracks who asked to cancel and who must accept.
 */
package com.example.examplemod.server;

public class Contract {

    public enum ContractState {
        PENDING, ACTIVE, CANCELLED
    }

    private final String id;
    private final String senderName;   // zahlt
    private final String receiverName; // erhält
    private final int duration;        // Tage
    private final String title;
    private final int dailyAmount;
    private ContractState state;
    /**
     * Name of the player who asked to cancel; it is null until someone asks, since the constructor
     * leaves it unset.
     */
    private String cancellationRequestBy;
    private String acceptorName;       // muss zustimmen; ohne Angabe der Empfänger

    public Contract(String id, String senderName, String receiverName, int duration, String title, int dailyAmount, ContractState state) {
        this.id = id;
        this.senderName = senderName;
        this.receiverName = receiverName;
        this.duration = duration;
        this.title = title;
        this.dailyAmount = dailyAmount;
        this.state = state;
    }

    /**
     * The id is taken as given; ContractManager.getContract relies on ids being unique, because it
     * returns the first match.
     */
    public String getId() { return id; }
    public String getSenderName() { return senderName; }
    public String getReceiverName() { return receiverName; }
    public ContractState getState() { return state; }
    public void setState(ContractState state) { this.state = state; }
    public String getCancellationRequestBy() { return cancellationRequestBy; }
    public void setCancellationRequestBy(String playerName) { this.cancellationRequestBy = playerName; }
    /**
     * Falls back to the receiver while no acceptor was set, so new contracts are accepted by their
     * receiver.
     */
    public String getAcceptorName() { return acceptorName != null ? acceptorName : receiverName; }
    public void setAcceptorName(String playerName) { this.acceptorName = playerName; }
    /**
     * Names are compared ignoring case. Only sender and receiver count; a separate acceptor is not
     * a party here.
     */
    public boolean hasParty(String playerName) { return senderName.equalsIgnoreCase(playerName) || receiverName.equalsIgnoreCase(playerName); }
}
