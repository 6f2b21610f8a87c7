/*
 * Runs paged skin searches against the "Community" set and loads a list of top queries. doSearch
 * resets paging, publishes -1 as the count while it waits, asks the server for the total number of
 * matches and, once that arrives, loads the first page through searchSkinsNext; later calls to
 * searchSkinsNext append further pages of LIMIT items. init must run first: it fetches the top
 * queries once and wires a MediatorLiveData that republishes the current count together with the
 * current list whenever either one changes. A generation counter lets pages from an older search
 * be dropped.
 */
package com.norlavik.worldofskins.data.viewmodel;

import android.util.Log;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.norlavik.worldofskins.data.dto.SearchCountResult;
import com.norlavik.worldofskins.data.dto.SearchQuery;
import com.norlavik.worldofskins.data.dto.SearchTopQuery;
import com.norlavik.worldofskins.data.network.Api;
import com.norlavik.worldofskins.data.network.ApiClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchViewModel extends ViewModel {
    private static final String SEARCH_COUNT_RESULT = "searchcountresult";
    private static final String SEARCH_SKINS = "searchskins_new";
    private static final String DATABASE = "Community";
    private static final String GET_TOP_QUERIES = "getchip";
    private MutableLiveData<ArrayList<SearchQuery>> searchItems = new MutableLiveData<>();
    private MutableLiveData<Integer> mSearchCount = new MutableLiveData<>();
    private MutableLiveData<ArrayList<SearchTopQuery>> topQueries;
    private MediatorLiveData<Pair<Integer, ArrayList<SearchQuery>>> mediatorLiveData = new MediatorLiveData<>();
    public static final int LIMIT = 50;


    /**
     * offsetSearch is the server offset of the next page and offsetSearchCount the number of pages
     * received; the offset is recomputed from the page count, e.g. after 3 pages it is 3 * 50 =
     * 150.
     */
    public int offsetSearch = 0;
    public int offsetSearchCount = 0;
    /**
     * Blocks a second page request while one is pending.
     */
    public boolean isLoadingNext = false;
    /**
     * Raised by each doSearch; a page callback compares it with the value it captured and discards
     * its result if a newer search has started.
     */
    private int searchGeneration = 0;

    /**
     * Runs its body only once per ViewModel. An empty reply posts an empty list and a failure
     * posts null, so observers can tell "no top queries" from an error.
     */
    public void init() {
        if (topQueries == null) {
            topQueries = new MutableLiveData<>();
            final Api api = ApiClient.getApiClient().create(Api.class);
            api.getTopQueries(GET_TOP_QUERIES)
                    .enqueue(new Callback<ArrayList<SearchTopQuery>>() {
                        @Override
                        public void onResponse(Call<ArrayList<SearchTopQuery>> call, Response<ArrayList<SearchTopQuery>> response) {
                            if (response.body() != null) {
                                topQueries.postValue(response.body());
                            } else {
                                topQueries.postValue(new ArrayList<>());
                            }
                        }

                        @Override
                        public void onFailure(Call<ArrayList<SearchTopQuery>> call, Throwable t) {
                            topQueries.postValue(null);
                        }
                    });

            //Mediator which check data from two things
            mediatorLiveData.addSource(mSearchCount, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    mediatorLiveData.setValue(Pair.create(mSearchCount.getValue(), searchItems.getValue()));
                }
            });
            mediatorLiveData.addSource(searchItems, new Observer<ArrayList<SearchQuery>>() {
                @Override
                public void onChanged(ArrayList<SearchQuery> searchList) {
                    mediatorLiveData.setValue(Pair.create(mSearchCount.getValue(), searchItems.getValue()));
                }
            });
        }
    }

    /**
     * Starts a new search: the paging state is reset and the generation raised, so a page still in
     * flight for the old query is ignored. If the count request fails or returns no body, the
     * count stays -1 and no page is loaded.
     */
    public void doSearch(final String req) {
        offsetSearch = 0;
        offsetSearchCount=0;
        searchGeneration++;
        isLoadingNext = false;
        // The list is cleared only when it holds data, which avoids an extra notification;
        // setValue requires the main thread.
        if (searchItems.getValue() != null)
            searchItems.setValue(null);
        mSearchCount.setValue(-1);
        Api api = ApiClient.getApiClient().create(Api.class);
        api.searchCountResult(SEARCH_COUNT_RESULT, req, DATABASE)
                .enqueue(new Callback<SearchCountResult>() {
                    @Override
                    public void onResponse(Call<SearchCountResult> call, Response<SearchCountResult> response) {
                        if (response.body() != null) {
                            int count = Integer.parseInt(response.body().count);
                            mSearchCount.postValue(count);
                            // The first page is requested only after the count arrives. Because
                            // postValue applies the count later, searchSkinsNext may still read -1
                            // at this point, which skips its limit check for this page.
                            searchSkinsNext(req);
                        }
                    }

                    @Override
                    public void onFailure(Call<SearchCountResult> call, Throwable t) {
                    }
                });
    }

    public void searchSkinsNext(final String req) {
        if (isLoadingNext)
            return;

        isLoadingNext = true;
        // -1 means the total is not yet known, so no limit applies; otherwise paging stops once
        // the offset passes the total, e.g. total 120 and offset 150.
        if(mSearchCount.getValue() != -1 && offsetSearch > mSearchCount.getValue())
            return;

        Log.e("Check offset", String.valueOf(offsetSearch));
        final int generation = searchGeneration;
        Api api = ApiClient.getApiClient().create(Api.class);
        api.searchSkinsNew(SEARCH_SKINS, req, DATABASE, LIMIT, offsetSearch)
                .enqueue(new Callback<ArrayList<SearchQuery>>() {
                    @Override
                    public void onResponse(Call<ArrayList<SearchQuery>> call, Response<ArrayList<SearchQuery>> response) {
                        if (generation != searchGeneration)
                            return;
                        // On success the page counter advances and the new page is appended to a
                        // copy of the current list, so observers receive a new list object; the
                        // first page replaces the empty value. A reply without a body posts an
                        // empty list and keeps the offset.
                        if (response.body() != null) {
                            offsetSearchCount++;
                            offsetSearch = offsetSearchCount * LIMIT;
                            if (searchItems.getValue() != null) {
                                ArrayList<SearchQuery> previousValue = new ArrayList<>(searchItems.getValue());
                                previousValue.addAll(response.body());
                                Log.e("Check size", String.valueOf(previousValue.size()));
                                searchItems.postValue(previousValue);
                            } else
                                searchItems.postValue(response.body());
                        } else {
                            searchItems.postValue(new ArrayList<>());
                        }
                        isLoadingNext = false;
                    }

                    @Override
                    public void onFailure(Call<ArrayList<SearchQuery>> call, Throwable t) {
                        // Clearing the flag lets the same page be requested again; the posted null
                        // reaches the mediator as (count, null).
                        isLoadingNext = false;
                        searchItems.postValue(null);
                    }
                });
    }


    public LiveData<ArrayList<SearchTopQuery>> getTopQueries() {
        return topQueries;
    }

    /**
     * Returns the accumulated result list by itself, without the count that getDataSearch pairs
     * with it.
     */
    public LiveData<ArrayList<SearchQuery>> getSortedItems() {
        return searchItems;
    }

    public LiveData<Pair<Integer, ArrayList<SearchQuery>>> getDataSearch() {
        return mediatorLiveData;
    }

}
