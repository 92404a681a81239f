package com.a.a.a.i.subscription;

import com.a.a.a.jsonbind.AccountState;

import java.util.List;

/**
 * The signed-in step of the licence dialog: its store holds the account's licences under LICENSE_STATE; the card
 * buys, activates a chosen licence or logs out through it.
 */
public interface LoggedInStep extends SessionApi {
    Env<Event<List<AccountState>>> LICENSE_STATE = new Env<>();

    void performPrimaryAction(char keyHigh, int keyMiddle, char keyLow);

    void activate(char keyHigh, AccountState account, int keyMiddle, char keyLow);

    void logOut(long key);
}
