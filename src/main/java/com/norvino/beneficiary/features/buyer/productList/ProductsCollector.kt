package com.norvino.beneficiary.features.buyer.productList

import androidx.paging.PagingData
import app.products.list.ProductListViewModel

// Hands every emitted page of products to the list adapter.
internal class ProductsCollector(
    private val fragment: ProductListFragment
) : kotlinx.coroutines.flow.FlowCollector<PagingData<ProductListViewModel.ListItem>> {

    /**
     * Suspends in submitData until this paging generation is replaced, so each emission cancels
     * the previous one's work.
     */
    override suspend fun emit(pagingData: PagingData<ProductListViewModel.ListItem>) {
        fragment.productListAdapter.submitData(pagingData)
    }
}
