/*
 * Gson type token for tclass.balanceandmoney, used by getBalanceAndMoney.
 */
package belneria.network;

import belneria.model.tclass;

import com.google.gson.reflect.TypeToken;

class BalanceAndMoneyType extends TypeToken<tclass.balanceandmoney> {
}
