/*
 * Recent-search suggestion provider registered under the SuggestionProvider authority; it records
 * search queries only.
 */
package belneria;

import android.content.SearchRecentSuggestionsProvider;

public class SearchSuggestionSampleProvider extends
		SearchRecentSuggestionsProvider {

	public SearchSuggestionSampleProvider() {
		setupSuggestions("SuggestionProvider", DATABASE_MODE_QUERIES);
	}
}
