// Stand-in for the framework's schema annotations (the framework is not served by any registry).
package dev.obdezo.schema

import kotlin.reflect.KClass

@Target(AnnotationTarget.CLASS)
annotation class Schema(val members: Array<KClass<*>>, val dependencies: Array<Dependency> = []) {
  annotation class Dependency(val tag: Int, val schema: KClass<*>)
}

@Target(AnnotationTarget.CLASS)
annotation class Widget(val tag: Int)

@Target(AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
annotation class Property(val tag: Int)

@Target(AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
annotation class Children(val tag: Int)

@Target(AnnotationTarget.CLASS)
annotation class Modifier(val tag: Int, vararg val scopes: KClass<*>)
