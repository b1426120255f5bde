/*
 * Possible states of a request: standby, started, canceled, receive error, succeeded.
 */
package com.vellafen.digimon_crusader;

enum RequestState {
    State_Standby,
    State_Started,
    State_Canceled,
    State_ReceiveError,
    State_Succeed
}
