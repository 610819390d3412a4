/*
 * Gson type token for a balancemodel list, used by getMoneyList.
 */
package belneria.network;

import belneria.model.balancemodel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MoneyListType extends TypeToken<List<balancemodel>> {
}
