package com.norvino.beneficiary.features.buyer.productList

import androidx.paging.PagingData
import productlist.ProductListRepository

// Hands every emitted page of products to the list adapter.
internal class ProductsCollector(
    private val fragment: ProductListFragment
) : suspend (PagingData<ProductListRepository.Item>) -> Unit {

    /**
     * Suspends in submitData until this paging generation is replaced, so each emission cancels
     * the previous one's work.
     */
    override suspend fun invoke(pagingData: PagingData<ProductListRepository.Item>) {
        fragment.productListAdapter.submitData(pagingData)
    }
}
