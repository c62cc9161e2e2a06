package app.viewmodel

/**
 * Type marker parameterized by [T].
 */
class TypeHolder<T>
