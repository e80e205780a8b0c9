package filter

/** The same product filter as [Filter], under the name the filter DTOs use. */
typealias Filter2 = Filter
