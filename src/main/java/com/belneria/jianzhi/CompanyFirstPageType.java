/*
 * Gson type token for a list of CompanyItem, used to parse the first page.
 */
package com.belneria.jianzhi;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class CompanyFirstPageType extends TypeToken<List<CheckCompanyActivity.CompanyItem>> {
    final CompanyDataCallback owner;

    CompanyFirstPageType(CompanyDataCallback outer) { owner = outer; }
}
