/*
 * Builds and shows Android confirmation and network-error dialogs. Each dialog's confirm or retry
 * button runs callbacks stored on the instance. Each constructor fills one group of fields. The
 * dialog methods read canCancel and, when the button is pressed, whichever of those fields are
 * non-null. Native variants go through AlertDialog.Builder, while custom variants put a caller
 * layout in a plain Dialog with a transparent, full-screen window. The multi-function variants
 * call an array of producer functions, gather their results into an array built by reflection from
 * clazz, and hand that array to one consumer; the companion factories fill clazz from a reified T.
 */
package com.dorvavan.easydialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Callbacks are read from the fields when the button is clicked, not when the dialog is built, so
 * reassigning a field after show() changes what the button runs.
 */
class EasyDialog<T,V,P> {
    var context:Context? = null
    /**
     * Passed to recallFunctionWithValue on confirm; while it is null, that callback is skipped.
     */
    var value:T? = null
    var recallFunctionWithValue:((t:T)->Unit)? = null
    var recallFunction:(()->T)? = null
    /**
     * Producers with no arguments; composeWithoutPara collects their results for
     * recallFunctionWithFunction.
     */
    var functionPara:Array<()->T>? = null
    var recallFunctionWithFunction:((Array<T>)->V)? = null
    /**
     * Runtime element type for the arrays the compose methods create. T is erased at runtime, so
     * Array<T> cannot be made without it. It is set only by the constructors that also set a
     * function array.
     */
    var  clazz:Class<T>? = null
    /**
     * One-argument producers, each called with funtionParaOfPara; recallFunctionWithFunctionPara
     * receives their results.
     */
    var functionParaWithValue:Array<(P)->T>? = null
    var recallFunctionWithFunctionPara:((Array<T>)->V)? = null
    var funtionParaOfPara:P? = null
    /**
     * Two-argument producers, each called with funtionParaOfPara and funtionParaOfPara2 in that
     * order.
     */
    var functionParaWithValue2:Array<(P,P)->T>? = null
    var funtionParaOfPara2:P? = null
    /**
     * When false, the dialogs cannot be dismissed by back or outside touch and show no cancel
     * button, so the confirm button is the only way out.
     */
    var canCancel: Boolean = true
    companion object{

        /**
         * reified T supplies T::class.java as clazz. The callback is noinline because it is passed
         * on and stored in a field, which an inlined lambda cannot be. dummy only gives P a value
         * to be inferred from.
         */
        inline fun <reified T:Any,V,P> createWithoutPara(context: Context?, canCancel: Boolean,noinline recallFunctionWithFunction:((Array<T>)->V),
                                                         functionPara:Array<()->T>,dummy: P): EasyDialog<T,V,P> {
           return EasyDialog<T, V, P>(
               context,
               canCancel,
               functionPara,
               recallFunctionWithFunction,
               dummy,
               T::class.java
           )
        }

        /**
         * Pairs each producer with the single argument it will later be called with;
         * createNativeNetworkDialogWithMultiFun runs them on retry.
         */
        inline fun <reified T: Any,V,P> createWithPara(context: Context?, canCancel: Boolean, noinline recallFunctionWithFunctionPara:((Array<T>)->V),
                                                       functionParaWithValue:Array<(P) -> T>, functionParaOfPara:P): EasyDialog<T,V,P> {
            return EasyDialog<T, V, P>(
                context,
                canCancel,
                functionParaWithValue,
                recallFunctionWithFunctionPara,
                functionParaOfPara,
                T::class.java
            )
        }


        /**
         * Both P arguments are stored; on retry every producer is called with them in the order
         * given.
         */
        inline fun <reified T: Any,V,P> createWithTwoPara(context: Context?, canCancel: Boolean, noinline recallFunctionWithFunctionPara:((Array<T>)->V),
                                                          functionParaWithValue2:Array<(P,P)->T>,
                                                          functionParaOfPara:P,functionParaOfPara2:P): EasyDialog<T,V,P> {
            return EasyDialog<T, V, P>(
                context,
                canCancel,
                functionParaWithValue2,
                recallFunctionWithFunctionPara,
                functionParaOfPara,
                functionParaOfPara2,
                T::class.java
            )
        }
    }

    /**
     * Leaves every callback null, so the confirm buttons only close the dialog; suited to
     * createCustomDialog(layout), which returns the dialog for the caller to wire.
     */
    constructor(context: Context?, canCancel: Boolean){
        this.context = context
        this.canCancel = canCancel
    }
    /**
     * value is nullable, so a null here silently disables recallFunctionWithValue on confirm.
     */
    constructor(context: Context?, canCancel: Boolean, value: T?, recallFunctionWithValue:((t:T)->Unit)){
        this.context = context
        this.canCancel = canCancel
        this.value = value
        this.recallFunctionWithValue = recallFunctionWithValue
    }
    constructor(context: Context?, canCancel: Boolean,recallFunction:(()->T)){
        this.context = context
        this.canCancel = canCancel
        this.recallFunction = recallFunction
    }
    /**
     * Used by createWithoutPara; only the fields for the no-argument path are set, so the other
     * compose branches stay skipped.
     */
    constructor(context: Context?, canCancel: Boolean, functionPara:Array<()->T>, recallFunctionWithFunction:((Array<T>)->V),dummy: P,clazz: Class<T>){
        this.context = context
        this.canCancel = canCancel
        this.functionPara = functionPara
        this.recallFunctionWithFunction = recallFunctionWithFunction
        this.clazz = clazz
    }

    constructor(context: Context?, canCancel: Boolean, functionParaWithValue:Array<(P)->T>,
    recallFunctionWithFunctionPara:((Array<T>)->V),funtionParaOfPara:P, clazz: Class<T>){
        this.context = context
        this.canCancel = canCancel
        this.functionParaWithValue = functionParaWithValue
        this.recallFunctionWithFunctionPara = recallFunctionWithFunctionPara
        this.funtionParaOfPara = funtionParaOfPara
        this.clazz = clazz
    }

    constructor(context: Context?, canCancel: Boolean, functionParaWithValue2:Array<(P,P)->T>,
    recallFunctionWithFunctionPara:((Array<T>)->V),funtionParaOfPara:P,functionParaOfPara2:P, clazz: Class<T>){
        this.context = context
        this.canCancel = canCancel
        this.functionParaWithValue2 = functionParaWithValue2
        this.recallFunctionWithFunctionPara = recallFunctionWithFunctionPara
        this.funtionParaOfPara = funtionParaOfPara
        this.funtionParaOfPara2 = functionParaOfPara2
        this.clazz = clazz
    }

    /**
     * AlertDialog buttons close the dialog after their listener runs, so neither listener calls
     * dismiss.
     */
    fun createNativeDialog(title:String, confirm:String, cancel:String){
        val builder = AlertDialog.Builder(this.context)
        // With canCancel true, the empty negative listener still closes the dialog, because
        // AlertDialog buttons dismiss by default.
        if(!canCancel){
            builder.setCancelable(false)
        }else{
            builder.setNegativeButton(cancel) { _: DialogInterface, _: Int -> }
        }

        builder.setMessage(title)
        // recallFunction runs before recallFunctionWithValue. Each constructor sets at most one of
        // them, so usually only one of them fires.
        builder.setPositiveButton(confirm) { _: DialogInterface, _: Int ->
            this.recallFunction?.let{
                it()
            }
            // Both value and recallFunctionWithValue must be non-null for the callback to run.
            this.value?.let{t->
                this.recallFunctionWithValue?.let{f->
                    f(t)
                }
            }

        }
        builder.create().show()
    }

    /**
     * The layout must hold views whose ids match the three given TextViews; the texts and
     * listeners are bound to the dialog's own copies of those views.
     */
    fun createCustomDialog(layout: Int, titleView: TextView, cancelBtn: TextView, confirmBtn: TextView, title:String, confirm:String, cancel:String){
        val dialog = Dialog(context)
        dialog.setContentView(layout)
        // The dialog inflates its own copy of the layout: the texts and listeners go to its views
        // that carry the given views' ids.
        val (titleView, cancelBtn, confirmBtn) = listOf(titleView, cancelBtn, confirmBtn).map { dialog.findViewById<TextView>(it.id) }
        // The transparent background lets the layout's own shapes show, and MATCH_PARENT makes the
        // window cover the screen, so the layout decides where the visible card sits.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        titleView.text = title
        confirmBtn.text = confirm
        cancelBtn.text = cancel

        // Hiding the cancel button together with setCancelable(false) leaves confirm as the only
        // way to close.
        if(!canCancel) {
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            cancelBtn.visibility = View.GONE
        }

        // A plain Dialog does not close on clicks, so dismiss is called after the callbacks.
        confirmBtn.setOnClickListener {
            this.recallFunction?.let{
                it()
            }
            this.value?.let{t->
                this.recallFunctionWithValue?.let{f->
                    f(t)
                }
            }
            // If a callback throws, dismiss is not reached and the dialog stays open.
            dialog.dismiss()
        }
        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Unlike the layout-id overload, this one sets text and listeners directly on the given views,
     * so they are expected to belong to layout. The title, retry and cancel texts come from string
     * resources.
     */
    fun createCustomNetworkDialog(layout: View, titleView: TextView, cancelBtn: TextView, confirmBtn: TextView){
        val dialog = Dialog(this.context)
        dialog.setContentView(layout)

        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // With a null context, the safe calls yield null and the text becomes empty.
        titleView.text = this.context?.resources?.getString(R.string.global_network_error)
        confirmBtn.text = this.context?.resources?.getString(R.string.global_retry)
        cancelBtn.text = this.context?.resources?.getString(R.string.gloda_cancel)

        if(!canCancel) {
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            cancelBtn.visibility = View.GONE
        }

        confirmBtn.setOnClickListener {
            this.recallFunction?.let{
                it()
            }
            this.value?.let{t->
                this.recallFunctionWithValue?.let{f->
                    f(t)
                }
            }
            dialog.dismiss()
        }
        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Same as the overload above, except that the caller supplies the title text.
     */
    fun createCustomNetworkDialog(layout: View, titleView: TextView, cancelBtn: TextView, confirmBtn: TextView, title:String){
        val dialog = Dialog(this.context)
        dialog.setContentView(layout)

        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        titleView.text = title
        confirmBtn.text = this.context?.resources?.getString(R.string.global_retry)
        cancelBtn.text = this.context?.resources?.getString(R.string.gloda_cancel)

        if(!canCancel) {
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            cancelBtn.visibility = View.GONE
        }

        confirmBtn.setOnClickListener {
            this.recallFunction?.let{
                it()
            }
            this.value?.let{t->
                this.recallFunctionWithValue?.let{f->
                    f(t)
                }
            }
            dialog.dismiss()
        }
        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Fixed resource texts: global_network_error as the message, global_retry as positive and
     * gloda_cancel as negative; retry runs recallFunction and then recallFunctionWithValue.
     */
    fun createNativeNetworkDialog(){
        val builder = AlertDialog.Builder(this.context)
        if(!canCancel){
            builder.setCancelable(false)
        }else{
            builder.setNegativeButton(this.context?.resources?.getString(R.string.gloda_cancel)) { _: DialogInterface, _: Int -> }
        }

        builder.setMessage(this.context?.resources?.getString(R.string.global_network_error))
        builder.setPositiveButton(this.context?.resources?.getString(R.string.global_retry)) { _: DialogInterface, _: Int ->
            this.recallFunction?.let{
                it()
            }
            this.value?.let{t->
                this.recallFunctionWithValue?.let{f->
                    f(t)
                }
            }

        }
        builder.create().show()
    }

    /**
     * Retry runs every multi-function branch whose fields are all non-null. The factories set only
     * one branch each, so normally a single branch runs.
     */
    fun createNativeNetworkDialogWithMultiFun(){
        val builder = AlertDialog.Builder(this.context)
        if(!canCancel){
            builder.setCancelable(false)
        }else{
            builder.setNegativeButton(this.context?.resources?.getString(R.string.gloda_cancel)) { _: DialogInterface, _: Int -> }
        }

        builder.setMessage(this.context?.resources?.getString(R.string.global_network_error))
        builder.setPositiveButton(this.context?.resources?.getString(R.string.global_retry)) { _: DialogInterface, _: Int ->
            this.recallFunctionWithFunction?.let { f ->
                this.functionPara?.let { fp ->
                    this.composeWithoutPara(f, fp)()
                }
            }
            // A null funtionParaOfPara skips this branch entirely, even when the functions are
            // set.
            this.recallFunctionWithFunctionPara?.let { f2 ->
                this.functionParaWithValue?.let { fp2 ->
                    this.funtionParaOfPara?.let { fp3 ->
                        this.composeWithPara(f2, fp2,fp3)(fp3)
                    }
                }
            }

            // Both P values must be non-null; they reach each producer as first and second.
            this.recallFunctionWithFunctionPara?.let { f2 ->
                this.functionParaWithValue2?.let { fp2 ->
                    this.funtionParaOfPara?.let { fp3 ->
                        this.funtionParaOfPara2?.let{fp4->
                            this.composeWithPara2(f2, fp2,fp3,fp4)(fp3,fp4)
                        }
                    }
                }
            }

        }
        builder.create().show()
    }


    /**
     * Its positive button carries an empty listener, so retry only closes the dialog.
     */
    fun createNativeNetworkDialog2(){
        val builder = AlertDialog.Builder(this.context)
        if(!canCancel){
            builder.setCancelable(false)
        }else{
            builder.setNegativeButton(this.context?.resources?.getString(R.string.gloda_cancel)) { _: DialogInterface, _: Int -> }
        }

        builder.setMessage(this.context?.resources?.getString(R.string.global_network_error))
        builder.setPositiveButton(this.context?.resources?.getString(R.string.global_retry)) { _: DialogInterface, _: Int ->


        }
        builder.create().show()
    }


    // Runs every function in g and hands all results to f as one array
    fun composeWithoutPara(f:((Array<T>) ->V), g:Array<()->T>):()->V = {
        val arr = java.lang.reflect.Array.newInstance(this.clazz,g.size) as Array<T>
        var index =0
        g.forEach {
            // Results keep the order of g. Example: with T String and g producing "a" then "b", f
            // receives ["a","b"]; an empty g gives f an empty array.
            arr[index] = it()
            index ++
        }
        f(arr)
    }

    // Runs every function in g with p and hands all results to f as one array
    fun composeWithPara(f:((Array<T>)->V),g:Array<(P)->T>,p:P):(P)->V = {
        val arr = java.lang.reflect.Array.newInstance(this.clazz,g.size) as Array<T>
        var index =0
        g.forEach {
            // it here is the producer from g, and p is the captured argument; the lambda's own
            // argument is not read, and both are the same value at the call sites.
            arr[index] = it(p)
            index ++
        }
        f(arr)
    }


    // Runs every function in g with both arguments and hands all results to f as one array
    fun composeWithPara2(f:((Array<T>)->V),g:Array<(P,P)->T>,p:P,p2:P):(P,P)->V = {first:P,second:P->
        val arr = java.lang.reflect.Array.newInstance(this.clazz,g.size) as Array<T>
        var index =0
        g.forEach {
            // Every producer gets the same pair. Example: with g = [{a,b -> a+b}, {a,b -> a*b}]
            // and arguments 2 and 3, f receives [5, 6].
            arr[index] = it(first,second)
            index ++
        }
        f(arr)
    }


    /**
     * Like createNativeNetworkDialog(), but the message is the caller's title instead of the
     * network-error resource.
     */
    fun createNativeNetworkDialog(title:String){
        val builder = AlertDialog.Builder(this.context)
        if(!canCancel){
            builder.setCancelable(false)
        }else{
            builder.setNegativeButton(this.context?.resources?.getString(R.string.gloda_cancel)) { _: DialogInterface, _: Int -> }
        }

        builder.setMessage(title)
        builder.setPositiveButton(this.context?.resources?.getString(R.string.global_retry)) { _: DialogInterface, _: Int ->
            this.recallFunction?.let{
                it()
            }
            this.value?.let{t->
                this.recallFunctionWithValue?.let{f->
                    f(t)
                }
            }

        }
        builder.create().show()
    }

    /**
     * Like the no-argument multi-function dialog, but the message is the caller's title; the same
     * null rules decide which branches run on retry.
     */
    fun createNativeNetworkDialogWithMultiFun(title:String){
        val builder = AlertDialog.Builder(this.context)
        if(!canCancel){
            builder.setCancelable(false)
        }else{
            builder.setNegativeButton(this.context?.resources?.getString(R.string.gloda_cancel)) { _: DialogInterface, _: Int -> }
        }

        builder.setMessage(title)
        builder.setPositiveButton(this.context?.resources?.getString(R.string.global_retry)) { _: DialogInterface, _: Int ->
            this.recallFunctionWithFunction?.let { f ->
                this.functionPara?.let { fp ->
                    this.composeWithoutPara(f, fp)()
                }
            }
            this.recallFunctionWithFunctionPara?.let { f2 ->
                this.functionParaWithValue?.let { fp2 ->
                    this.funtionParaOfPara?.let { fp3 ->
                        this.composeWithPara(f2, fp2,fp3)(fp3)
                    }
                }
            }

            this.recallFunctionWithFunctionPara?.let { f2 ->
                this.functionParaWithValue2?.let { fp2 ->
                    this.funtionParaOfPara?.let { fp3 ->
                        this.funtionParaOfPara2?.let{fp4->
                            this.composeWithPara2(f2, fp2,fp3,fp4)(fp3,fp4)
                        }
                    }
                }
            }

        }
        builder.create().show()
    }

    /**
     * Builds the dialog without showing it; the caller finds its views, binds listeners and calls
     * show().
     */
    fun createCustomDialog(layout: Int): Dialog{
        val dialog = Dialog(context)
        dialog.setContentView(layout)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        if(!canCancel) {
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
        }

        // canCancel is applied here, but no button is hidden, because this method knows none of
        // the layout's views.
        return dialog
    }

}
